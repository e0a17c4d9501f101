/*
 * Shows a short preview of search results for one content type in a grid. Both the screen title
 * and the list come from the ARG_CONTENT_TYPE argument. A nav-graph-scoped SearchViewModel
 * supplies the search state to ShortSearchStateObserver, and the activity-scoped PlayerViewModel
 * supplies playback state to ShortPagedItemsObserver. The show-more button asks the search view
 * model for more results of the same type. The helper listener and observers work through this
 * fragment's public binding, adapter and sharedViewModel, so those must be set up before the
 * observers are attached.
 */
package app.search.full.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.search.ui.SearchPlaceholder
import app.search.ui.SearchViewModel
import app.ui.player.PlayerViewModel
import app.util.viewBinding
import app.binding.ListFooterBinding as FragmentSearchResultsShortBinding
import com.garlano.alarm.radio.ui.base.layout.WrapContentGridLayoutManager
import radio.alarm.clock.R

class SearchResultsShortFragment : Fragment(){

    /**
     * This is assigned in onCreateView and read later by the observers and onViewCreated.
     */
    var binding by viewBinding<FragmentSearchResultsShortBinding>()
    /**
     * This is assigned in onViewCreated, before spanSizeLookup or any observer can touch it.
     */
    lateinit var adapter: SearchPlaceholder
    private lateinit var layoutManager: GridLayoutManager
    /**
     * This is a Lazy shared across the activity. Callers resolve it through .value.
     */
    val sharedViewModel = activityViewModels<PlayerViewModel>()

    /**
     * The view model is scoped to nav_search_graph, so every destination in that graph shares one
     * SearchViewModel. The factory runs only when the first instance is created.
     */
    private val resultsViewModel = navGraphViewModels<SearchViewModel>(R.id.nav_search_graph) { ShortViewModelFactory(this) }

    private val spanSizeLookup : GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // The adapter decides each row's width in columns, so some rows can span the whole grid.
        override fun getSpanSize(position: Int): Int {
            return adapter.getSpanCount(position)
        }
    }

    /**
     * Gives -1 when there are no arguments or the key is missing. Both the title and the results
     * observer then treat it as an unknown type.
     */
    val contentType : Int
        get() = arguments?.getInt(ARG_CONTENT_TYPE, -1) ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchResultsShortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvScreenTitle.text = when (contentType) {
            2 -> view.context.getString(R.string.TRANS_DRAWER_ROW_PODCASTS)
            1 -> view.context.getString(R.string.TRANS_DRAWER_ROW_STATIONS)
            else -> ""
        }

        val context = view.context
        // The column count comes from resources, so it can differ between configurations.
        val columnCount = resources.getInteger(R.integer.radio_total_columns)
        layoutManager = WrapContentGridLayoutManager(context, columnCount)
        layoutManager.spanSizeLookup = spanSizeLookup

        // The adapter is given the layout manager's span count so that its span sizes match the
        // grid.
        adapter = SearchPlaceholder(context, layoutManager.spanCount, placeholderIcon = AppCompatDrawableManager.get().getDrawable(context, R.drawable.mytuner_vec_placeholder_stations))
        adapter.listener = ShortItemListener(this)

        with(binding) {
            rvItems.adapter = adapter
            rvItems.layoutManager = layoutManager

            ibShowMore.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Passes the same content type that chose this fragment's list and title.
                    resultsViewModel.value.showMoreResults(contentType)
                }
            })
        }

        // These are attached last, after the binding, adapter and layout manager exist. Tying them
        // to viewLifecycleOwner stops updates once the view is destroyed.
        resultsViewModel.value.state.observe(viewLifecycleOwner, ShortSearchStateObserver(this))
        sharedViewModel.value.actionEvents.observe(viewLifecycleOwner, ShortPagedItemsObserver(this))
    }

    companion object {
        /**
         * This is the Bundle key that contentType reads.
         */
        const val ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE"
    }
}
