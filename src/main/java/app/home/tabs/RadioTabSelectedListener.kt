/*
 * Handles tab events on the home TabLayout: selecting a tab saves its type under
 * pref_other_home_tab_key, and reselecting a tab scrolls that tab's list back to the top.
 */
package app.home.tabs

import com.garlano.alarm.radio.ui.screens.radio.RadioFragment
import com.google.android.material.tabs.TabLayout

class RadioTabSelectedListener(val fragment: RadioFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return

        val homeTabsAdapter = fragment.tabsAdapter ?: return

        // Save the last tab type
        val tabType = homeTabsAdapter.getTabItems()[tab.position].tabType
        if (tabType != null) {
            fragment.prefsStore.putString("pref_other_home_tab_key", tabType)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        val homeTabsAdapter = fragment.tabsAdapter ?: return
        val tabPosition = tab?.position ?: -1
        // get() may return null or a fragment of another type; the is check below skips the scroll
        // in both cases.
        val tabFragment = homeTabsAdapter.getFragments()[tabPosition].get()

        // Handle reselection: smooth scroll the list back to the top.
        if (tabFragment is RadioTabItemFragment) {
            tabFragment.binding.rvItems.smoothScrollToPosition(0)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }
}
