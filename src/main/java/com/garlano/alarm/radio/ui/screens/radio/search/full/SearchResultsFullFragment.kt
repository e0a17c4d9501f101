/*
 * Shows a full grid of search results for one content type, read from the navigation arguments.
 * The content type picks the toolbar title. The column count comes from resources, and each item's
 * width in columns comes from the adapter through a span lookup. The search view model shares its
 * scope with the search navigation graph, and the player view model is shared with the hosting
 * activity. A broadcast receiver is registered in onStart and unregistered in onStop, so it
 * listens only while the fragment is started.
 */
package com.garlano.alarm.radio.ui.screens.radio.search.full

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.util.viewBinding

import app.binding.ToolbarListBinding as FragmentSearchResultsFullBinding
import app.search.full.helpers.FullPagedItemsObserver
import app.search.full.helpers.FullSearchItemListener
import app.search.full.helpers.FullSearchStateObserver
import app.search.full.helpers.FullSearchViewModelFactory
import app.search.full.helpers.NavigateUpClickListener
import app.search.full.helpers.SearchResultsFullFragmentArgs
import com.garlano.alarm.radio.ui.base.layout.WrapContentGridLayoutManager
import app.ui.player.PlayerViewModel
import app.search.ui.SearchPlaceholder
import app.search.ui.SearchViewModel
import app.util.AppUtils.registerBroadcastReceiver
import app.util.AppUtils.unregisterBroadcastReceiver

import radio.alarm.clock.R

/**
 * The intent action that the receiver is registered for and matches on.
 */
private const val ACTION_USER_SELECTED_UPDATE = "com.garlano.mytuner.events.USER_SELECTED_UPDATE"

class SearchResultsFullFragment : Fragment() {

    /**
     * Asks the adapter how many columns each position spans. It reads the lateinit adapter on each
     * call, so it must not run before onViewCreated assigns it.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return adapter.getSpanCount(position)
        }
    }
    internal var binding: FragmentSearchResultsFullBinding by viewBinding()
    /**
     * Scoped to the activity, so it is the same instance for every fragment in that activity that
     * asks for it.
     */
    internal val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Same graph scope as the search screen's view model. This factory is used only if no instance
     * exists yet.
     */
    private val searchViewModel: SearchViewModel by navGraphViewModels(R.id.nav_search_graph) {
        FullSearchViewModelFactory(this)
    }
    /**
     * Both are lateinit and assigned in onViewCreated. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: SearchPlaceholder
    private lateinit var layoutManager: GridLayoutManager

    // region UpdateReceiver

    private val updateReceiver = UpdateReceiver()

    /**
     * Matches incoming intents by action and ignores a null intent.
     */
    class UpdateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                ACTION_USER_SELECTED_UPDATE -> {
                    // No handling for this event
                }
            }
        }

    }

    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchResultsFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the receiver is never left registered after the fragment stops.
        registerBroadcastReceiver(context, updateReceiver, ACTION_USER_SELECTED_UPDATE)
    }

    override fun onStop() {
        super.onStop()
        unregisterBroadcastReceiver(context, updateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val contentType = SearchResultsFullFragmentArgs
            .fromBundle(requireArguments())
            .contentType

        val toolbar = binding.toolbar
        with(toolbar) {
            // Type 1 gives the stations title and type 2 the podcasts title. Any other value, or a
            // null context, gives an empty title.
            title = when (contentType) {
                1 -> this@SearchResultsFullFragment.context?.getString(R.string.TRANS_DRAWER_ROW_STATIONS) ?: ""
                2 -> this@SearchResultsFullFragment.context?.getString(R.string.TRANS_DRAWER_ROW_PODCASTS) ?: ""
                else -> ""
            }
            visibility = View.VISIBLE
            setNavigationIcon(R.drawable.cr_back)
            setNavigationOnClickListener(NavigateUpClickListener)
        }

        with(view.context) {
            // The lookup is attached here, so span sizes apply from the first layout pass.
            layoutManager = WrapContentGridLayoutManager(this, this@SearchResultsFullFragment.resources.getInteger(R.integer.radio_total_columns)).apply {
                this.spanSizeLookup = this@SearchResultsFullFragment.spanSizeLookup
            }

            // The adapter gets the same column count as the layout manager, so the sizes it
            // reports fit the grid.
            val spanCount = layoutManager.spanCount
            val placeholder = AppCompatDrawableManager.get().getDrawable(this, R.drawable.mytuner_vec_placeholder_stations)
            adapter = SearchPlaceholder(this, spanCount, placeholder).apply {
                gridMode = true
                listener = FullSearchItemListener(this@SearchResultsFullFragment)
            }
        }

        with(binding) {
            rvItems.adapter = adapter
            rvItems.layoutManager = layoutManager
        }

        // After applyOrdering, every current position from 0 to itemCount is marked changed so
        // that rows already bound are redrawn.
        adapter.run {
            applyOrdering()
            notifyItemRangeChanged(0, itemCount)
        }

        // Search state and player action events are observed on the view lifecycle and stop when
        // the view is destroyed.
        searchViewModel.state.observe(viewLifecycleOwner, FullSearchStateObserver(this))
        playerViewModel.actionEvents.observe(viewLifecycleOwner, FullPagedItemsObserver(this))
    }
}
