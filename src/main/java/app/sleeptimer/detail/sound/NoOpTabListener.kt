/*
 * Implements every tab selection callback as doing nothing, for places that need a listener but
 * react to no tab change.
 */
package app.sleeptimer.detail.sound

import com.google.android.material.tabs.TabLayout

class NoOpTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) = Unit
}
