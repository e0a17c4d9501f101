/*
 * Builds the per-fragment HomeTabViewModel with the fragment's tab type and returns it for any
 * requested class; toString names the view model and adds the factory's hash in hex.
 */
package app.home.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TabViewModelFactory(
    private val fragment: RadioTabItemFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeTabViewModel(fragment.tabType) as T
    }

    override fun toString(): String {
        return "GenericViewModel_Factory(VM = " + HomeTabViewModel::class.java.simpleName + ")@" +
            Integer.toHexString(hashCode())
    }
}
