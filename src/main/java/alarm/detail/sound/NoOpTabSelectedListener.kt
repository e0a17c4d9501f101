/*
 * Implements the tab selection callbacks with empty bodies, for places that need a listener that
 * does nothing.
 */
package alarm.detail.sound

import com.google.android.material.tabs.TabLayout

class NoOpTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
