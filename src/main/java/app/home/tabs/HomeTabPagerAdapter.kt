/*
 * Pages home tabs, creating one RadioTabItemFragment per tab with the tab type passed in its
 * arguments, and resumes only the current page. instantiateItem and destroyItem keep a
 * position-keyed map of weak references to the live fragments, so callers of getFragments can
 * reach them without keeping them from being freed.
 */
package app.home.tabs

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

class HomeTabPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments: SparseArray<WeakReference<Fragment>>

    /**
     * Assigning tabs does not notify the pager; callers must call notifyDataSetChanged afterwards.
     */
    var tabs: List<HomeTabData> = emptyList()

    init {
        fragments = SparseArray()
    }

    fun getTabItems(): List<HomeTabData> = tabs

    fun getFragments(): SparseArray<WeakReference<Fragment>> = fragments

    override fun getItem(position: Int): Fragment {
        val tabType = tabs[position].tabType
        val item = RadioTabItemFragment()
        val args = Bundle()
        // The fragment must read this exact key to learn its tab type.
        args.putString("RadioTabItemFragment.ARGS_TAB_TYPE", tabType)
        item.arguments = args
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)

        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        fragments.put(position, WeakReference(fragment as Fragment))
        return fragment
    }
}
