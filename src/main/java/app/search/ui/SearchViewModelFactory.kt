/*
 * Builds the search view model for a fragment, reading the server codename through Koin when the
 * model is created.
 */
package app.search.ui

import app.server.settings.ServerSettingsRepository
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.get

internal class SearchViewModelFactory(
    private val owner: Fragment,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and a SearchViewModel is always returned through an unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return SearchViewModel(
            appCodename = owner.get<ServerSettingsRepository>()
                .getCodename()
        ) as T

    }

    override fun toString(): String =
        "GenericViewModel_Factory(VM = ${SearchViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"

}
