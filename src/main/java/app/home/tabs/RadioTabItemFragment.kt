/*
 * Shows one home tab's stations in a grid and keeps the list current. onViewCreated builds the
 * layout manager and adapter, observes the tab and player view models, registers broadcast actions
 * and starts the first load. TabStateObserver and SelectionObserver feed results into the adapter,
 * and TabItemListener sends clicks to the shared player view model. The broadcast receiver reloads
 * the tab whenever one of its actions arrives. The tab type, read from the arguments, picks the
 * extra actions and is passed to the adapter and the tab view model.
 */
package app.home.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.location.country.DefaultCountryStore
import app.model.item.CountryItem as Country
import app.ui.player.PlayerViewModel
import app.util.observeOnDestroyView
import app.util.viewBinding
import com.garlano.alarm.radio.MyApplication
import app.binding.ListScreenBinding as FragmentRadioTabItemBinding
import app.home.tabs.StationTabList as RadioTabItemsAdapter
import com.garlano.alarm.radio.ui.base.layout.WrapContentGridLayoutManager
import com.garlano.alarm.radio.ui.screens.radio.BroadcastEventsObserver
import org.koin.android.ext.android.inject
import radio.alarm.clock.R

class RadioTabItemFragment : Fragment() {

    internal var binding: FragmentRadioTabItemBinding by viewBinding()

    @JvmField internal var layoutManager: GridLayoutManager? = null

    /**
     * Gives an empty string when there are no arguments or no key, so the FAVORITES/RECENTS check
     * in onViewCreated fails and only the two base actions are registered.
     */
    internal val tabType: String
        get() = arguments?.getString(ARGS_TAB_TYPE) ?: ""

    /**
     * Scoped to the activity so all tabs share one player state, while the tab view model below
     * belongs to this fragment and is built with its tab type.
     */
    internal val radioViewModel: PlayerViewModel by activityViewModels()
    private val tabViewModel: HomeTabViewModel by viewModels { TabViewModelFactory(this) }

    private val countryPreference: DefaultCountryStore by inject()

    @JvmField internal var adapter: RadioTabItemsAdapter? = null

    /**
     * Lets the adapter choose how many grid columns each position spans; with no adapter attached
     * every position reports 0.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return adapter?.getSpanCount(position) ?: 0
        }
    }
    internal val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each action reloads this tab with the id of the current default country.
            when (intent?.action) {

                "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED",
                "com.garlano.mytuner.events.FINISH_UPDATE_DB" -> {
                    tabViewModel.reload(
                        Country.getByCountryCode(
                            MyApplication.instance.daoSession,
                            countryPreference.getDefaultCountry(false)
                        ).countryId
                    )
                }

                "com.garlano.mytuner.events.USER_SELECTED_UPDATE" -> {
                    tabViewModel.reload(
                        Country.getByCountryCode(
                            MyApplication.instance.daoSession,
                            countryPreference.getDefaultCountry(false)
                        ).countryId
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRadioTabItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Create layout manager
        val spanCount = resources.getInteger(R.integer.radio_total_columns)
        val layoutManager = WrapContentGridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = spanSizeLookup
        // The registered lambda sets this field back to null, so code that reads layoutManager or
        // adapter later must allow for null.
        observeOnDestroyView { this.layoutManager = null }
        this.layoutManager = layoutManager

        binding.rvItems.setHasFixedSize(true)
        binding.rvItems.setItemViewCacheSize(30)

        // Create adapter
        val adapter = RadioTabItemsAdapter(view.context, this.layoutManager!!.spanCount, tabType)
        observeOnDestroyView { this.adapter = null }
        adapter.listener = TabItemListener(this)
        this.adapter = adapter

        // Set recycler view attributes
        binding.rvItems.layoutManager = this.layoutManager
        binding.rvItems.adapter = adapter

        // Register to broadcasts for changes in country id
        val broadcastActions = lazy {
            val intentFilterItems = ArrayList<String>()
            intentFilterItems.add("com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED")
            intentFilterItems.add("com.garlano.mytuner.events.FINISH_UPDATE_DB")
            if (tabType == "FAVORITES" || tabType == "RECENTS") {
                intentFilterItems.add("com.garlano.mytuner.events.USER_SELECTED_UPDATE")
            }
            intentFilterItems.toTypedArray()
        }
        lifecycle.addObserver(BroadcastEventsObserver(this, broadcastActions))

        // Observe our radio selection
        tabViewModel.items.observe(viewLifecycleOwner, TabStateObserver(this))
        radioViewModel.actionEvents.observe(viewLifecycleOwner, SelectionObserver(this))
        // First load; the receiver's reloads resolve the default country code to a country id the
        // same way.
        tabViewModel.reload(Country.getByCountryCode(MyApplication.instance.daoSession,
            countryPreference.getDefaultCountry(false)).countryId)
    }

    companion object {
        const val ARGS_TAB_TYPE = "RadioTabItemFragment.ARGS_TAB_TYPE"
    }
}
