/*
 * Builds the SearchViewModel for the full results screen. It resolves ServerSettingsRepository
 * from Koin through the fragment and passes in that repository's codename.
 */
package app.search.full.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.ui.SearchViewModel
import app.server.settings.ServerSettingsRepository
import com.garlano.alarm.radio.ui.screens.radio.search.full.SearchResultsFullFragment
import org.koin.android.ext.android.get

class FullSearchViewModelFactory(private val fragment: SearchResultsFullFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val serverSettings = fragment.get<ServerSettingsRepository>()
        return SearchViewModel(
            serverSettings.getCodename()
        ) as T
    }

    /**
     * Shows the view model class name and this factory's identity hash in hex, which tells factory
     * instances apart in logs.
     */
    override fun toString(): String =
        "GenericViewModel_Factory(VM = ${SearchViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"
}
