/*
 * Pages a list of fragments with matching titles in a ViewPager; only the page on screen is
 * resumed, while the others are held at STARTED.
 */
package app.ui.player.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var tabs: List<Fragment> = emptyList()
        private set
    private var titles: List<CharSequence> = emptyList()

    override fun getItem(position: Int): Fragment {
        return tabs[position]
    }

    fun setTabsAndTitles(tabs: List<Fragment>, titles: List<CharSequence>) {
        // Throws IllegalArgumentException when the two lists differ in length, since every
        // position needs a title.
        require(tabs.size == titles.size)
        this.tabs = tabs
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.getOrNull(position)
    }
}
