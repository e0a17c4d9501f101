package app.home.tabs

import r.p.c0
import r.p.f0

class TabViewModelFactory(
    private val fragment: RadioTabItemFragment
) : f0 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : c0> a(modelClass: Class<T>): T {
        return HomeTabViewModel(fragment.tabType) as T
    }

    override fun toString(): String {
        return "GenericViewModel_Factory(VM = " + HomeTabViewModel::class.java.simpleName + ")@" +
            Integer.toHexString(hashCode())
    }
}
