package app.home

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.tabs.RadioTabItemFragment
import app.media.PlaybackTestBase
import com.garlano.alarm.radio.ui.screens.radio.RadioFragment
import com.google.android.material.tabs.TabLayout
import radio.alarm.clock.R

/**
 * The radio screens as the user reaches them from the app's start (PlaybackTestBase: Splash, its init job, the
 * catalog sync against the API server stand-in, the media service, MainActivity): the radio tab of the bottom bar,
 * its station tabs, the search screen.
 */
abstract class RadioTestBase : PlaybackTestBase() {

    protected fun screen(): androidx.fragment.app.Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    protected fun bottomTab(id: Int) {
        main.findViewById<View>(id)!!.performClick()
        idle()
    }

    protected fun openRadioTab(): RadioFragment {
        bottomTab(R.id.radioFragment)
        return screen() as RadioFragment
    }

    private fun tabs(radio: RadioFragment) = radio.requireView().findViewById<TabLayout>(R.id.radio_tabs)!!

    protected fun tabTitles(radio: RadioFragment): List<String> =
        tabs(radio).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    protected fun selectTab(radio: RadioFragment, title: String) {
        tabs(radio).getTabAt(tabTitles(radio).indexOf(title))!!.select()
        idle()
    }

    protected fun selectedTab(radio: RadioFragment): String = tabs(radio).let { it.getTabAt(it.selectedTabPosition)!!.text.toString() }

    /** The page the pager shows: its fragment is the only resumed one. */
    protected fun shownPage(radio: RadioFragment): View? =
        radio.childFragmentManager.fragments.filterIsInstance<RadioTabItemFragment>().singleOrNull { it.isResumed }?.view

    /** The station names the shown tab lists, top to bottom. */
    protected fun shownStations(radio: RadioFragment): List<String> = shownPage(radio)?.let { titles(it.findViewById(R.id.rv_items)!!) } ?: emptyList()

    protected fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }

    /** Taps the shown row (of a list or of a dialog) that holds the text. */
    protected fun tapRow(root: View, text: String) {
        var row: View = findText(root, text) ?: throw AssertionError("$text not shown")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle()
    }

    protected fun dialogView(dialog: Dialog): View = dialog.window!!.decorView
}
