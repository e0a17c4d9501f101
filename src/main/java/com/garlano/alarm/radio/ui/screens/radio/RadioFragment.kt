/*
 * Builds a tabbed radio home screen whose pager adapter is created per view. The tabs come from
 * the server settings repository or, when that list is empty, from a built-in pair of top and
 * favorites tabs. The pager then opens the tab whose type matches a stored preference, otherwise
 * the first tab that is neither favorites nor recents. Tab selections go to
 * RadioTabSelectedListener, and tapping the search bar navigates to search.
 */
package com.garlano.alarm.radio.ui.screens.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.MyApplication
import app.prefs.store.KeyValueStore
import app.server.settings.ServerSettingsRepository
import app.binding.TabbedPagerBinding as FragmentRadioBinding
import app.home.tabs.HomeTabData
import app.home.tabs.HomeTabPagerAdapter
import app.home.tabs.RadioFragmentReset
import app.home.tabs.RadioTabSelectedListener
import app.ui.player.PlayerViewModel
import org.koin.android.ext.android.inject
import radio.alarm.clock.R

class RadioFragment : Fragment() {

    private var binding: FragmentRadioBinding by viewBinding()

    internal val prefsStore: KeyValueStore by inject()

    private val remoteTabsSource: ServerSettingsRepository by inject()

    private val viewModel by activityViewModels<PlayerViewModel>()

    /**
     * Nullable because it is only created in onViewCreated, where a new adapter replaces it for
     * each view.
     */
    internal var tabsAdapter: HomeTabPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabsAdapter = HomeTabPagerAdapter(childFragmentManager)
        observeOnDestroyView(RadioFragmentReset(this))
        binding.radioViewPager.adapter = tabsAdapter
        binding.radioTabs.setupWithViewPager(binding.radioViewPager)

        val tabs = remoteTabsSource.items

        tabsAdapter?.let { adapter ->
            val app = MyApplication.instance
            MyApplication.instance.daoSession
            // An empty repository list falls back to two fixed tabs, so the adapter always
            // receives at least one tab.
            adapter.tabs = if (tabs.isEmpty()) {
                listOf(
                    HomeTabData(
                        app.getString(R.string.TRANS_HOME_HEADER_TOP),
                        TAB_TYPE_COUNTRY_TOP,
                        null
                    ),
                    HomeTabData(
                        app.getString(R.string.TRANS_HOME_HEADER_FAVORITES),
                        TAB_TYPE_FAVORITES,
                        null
                    )
                )
            } else {
                // Remote tabs supply their title from mName and their tab type from mKey.
                tabs.map { tab -> HomeTabData(tab.mName, tab.mKey, null) }
            }
            // Needed after replacing the tab list so the pager reloads its pages from the new
            // data.
            adapter.notifyDataSetChanged()
        }

        tabsAdapter?.let { adapter ->
            val initialTabType = prefsStore.getString2(PREF_OTHER_HOME_TAB_KEY, null)
            // A saved tab type is used only if some current tab has it; for example, a saved
            // "COUNTRY_TOP" with the fallback list picks index 0.
            val index = if (initialTabType != null && adapter.tabs.any { it.tabType == initialTabType }) {
                adapter.tabs.indexOfFirst { it.tabType == initialTabType }
            } else {
                // Otherwise the first tab that is not favorites or recents is used; with the
                // fallback list that is index 0.
                adapter.tabs.indexOfFirst {
                    it.tabType != TAB_TYPE_FAVORITES && it.tabType != TAB_TYPE_RECENTS
                }
            }
            // Skips the assignment when the pager already shows that page.
            if (binding.radioViewPager.currentItem != index) {
                binding.radioViewPager.currentItem = index
            }
        }

        // Added after the starting page is set, so that programmatic jump does not reach this
        // listener.
        binding.radioTabs.addOnTabSelectedListener(RadioTabSelectedListener(this))

        binding.searchBar.root.setOnClickListener {
            findNavController().navigate(R.id.action_to_searchFragment)
        }
    }

    companion object {
        /**
         * Tab type values compared against HomeTabData.tabType.
         */
        private const val TAB_TYPE_FAVORITES = "FAVORITES"
        private const val TAB_TYPE_RECENTS = "RECENTS"
        private const val TAB_TYPE_COUNTRY_TOP = "COUNTRY_TOP"
        /**
         * Preference key holding the tab type to open first.
         */
        private const val PREF_OTHER_HOME_TAB_KEY = "pref_other_home_tab_key"
    }
}
