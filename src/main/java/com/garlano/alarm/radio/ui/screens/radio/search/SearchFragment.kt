/*
 * Shows the search screen: a text field with a back button, plus an embedded child list of station
 * results. The view model is scoped to the search navigation graph, so other fragments in that
 * graph can request the same instance. Helper objects receive this fragment and react to text
 * edits, keyboard actions, loading state and "show more" events.
 */
package com.garlano.alarm.radio.ui.screens.radio.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import app.util.viewBinding

import app.binding.SearchBinding as FragmentSearchBinding
import app.search.ui.LoadingStateObserver
import app.search.ui.NavigateUpClickListener
import app.search.ui.SearchEditorActionListener
import app.search.ui.SearchTextWatcher
import app.search.ui.SearchViewModel
import app.search.ui.SearchViewModelFactory
import app.search.ui.ShowMoreObserver
import app.search.full.ui.SearchResultsShortFragment

import radio.alarm.clock.R

class SearchFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it must be assigned before any listener or
     * observer is wired.
     */
    internal var binding: FragmentSearchBinding by viewBinding()

    /**
     * The factory runs only when the graph's store has no instance yet. Otherwise the existing one
     * is returned.
     */
    internal val viewModel: SearchViewModel by navGraphViewModels(R.id.nav_search_graph) {
        SearchViewModelFactory(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener)
        binding.ibBack.setOnClickListener(NavigateUpClickListener(this))

        // Using replace instead of add means a recreated view swaps out any child already in the
        // container rather than stacking a second one.
        childFragmentManager.beginTransaction().run {
            // Content type 1 lists stations
            val fragmentStations = SearchResultsShortFragment().apply {
                arguments = Bundle().apply { putInt("ARG_CONTENT_TYPE", 1) }
            }
            replace(R.id.search_list_stations, fragmentStations)
            commit()
        }

        // Both observers are tied to the view lifecycle, so they detach when the view is destroyed
        // while the fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, LoadingStateObserver(this))

        viewModel.events.observe(viewLifecycleOwner, ShowMoreObserver(this))
    }

    companion object
}
