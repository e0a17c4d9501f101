/*
 * Creates the nav-graph-scoped SearchViewModel for the short results fragment. It pulls
 * ServerSettingsRepository from Koin through the fragment to get the codename.
 */
package app.search.full.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.ui.SearchViewModel
import app.server.settings.ServerSettingsRepository
import org.koin.android.ext.android.get

class ShortViewModelFactory(private val fragment : SearchResultsShortFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val serverSettings = fragment.get<ServerSettingsRepository>()
        // modelClass is ignored, so the cast is only valid when SearchViewModel is the requested
        // class.
        return SearchViewModel(serverSettings.getCodename()) as T
    }

    /**
     * Shows the view model class name and this factory's identity hash in hex.
     */
    override fun toString(): String =
        "GenericViewModel_Factory(VM = ${SearchViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"
}
