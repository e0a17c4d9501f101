package app.home.tabs

import android.util.Log
import com.garlano.alarm.radio.ui.screens.radio.RadioFragment
import com.google.android.material.tabs.TabLayout

/**
 * Stores the tab type under pref_other_home_tab_key, and scrolls a reselected tab's list back to
 * its top.
 */
class RadioTabSelectedListener(val fragment: RadioFragment) : TabLayout.c {
    override fun b(tab: TabLayout.f?) {
        if (tab == null) return

        // Without an adapter there is no tab list to look up, so nothing is saved.
        val homeTabsAdapter = fragment.tabsAdapter ?: return

        // Save the last tab type
        val tabType = homeTabsAdapter.getTabItems()[tab.d].tabType
        // A tab without a type leaves the previously stored value in place.
        if (tabType != null) {
            fragment.prefsStore.putString("pref_other_home_tab_key", tabType)
        }
    }

    override fun a(tab: TabLayout.f?) {
        val homeTabsAdapter = fragment.tabsAdapter ?: return
        val tabPosition = tab?.d ?: -1
        val tabFragment = homeTabsAdapter.getFragments()[tabPosition].get()

        // Handle reselection: smooth scroll the list back to the top.
        if (tabFragment is RadioTabItemFragment) {
            val recyclerView = tabFragment.binding.rvItems
            if (!recyclerView.x) {
                val recyclerLayoutManager = recyclerView.m
                if (recyclerLayoutManager == null) {
                    Log.e(
                        "RecyclerView",
                        "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument."
                    )
                } else {
                    recyclerLayoutManager.U0(recyclerView, recyclerView.g0, 0)
                }
            }
        }
    }

    override fun c(tab: TabLayout.f?) { }
}
