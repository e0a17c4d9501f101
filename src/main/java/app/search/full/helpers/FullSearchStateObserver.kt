/*
 * Turns search state updates into changes in the full search results screen. Loading hides the
 * message text. Success fills the adapter with stations or podcasts, chosen by the fragment's
 * content type argument. A network error shows a message and empties the list.
 */
package app.search.full.helpers

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import app.ui.base.Resource
import app.search.ui.SearchResult
import com.garlano.alarm.radio.ui.screens.radio.search.full.SearchResultsFullFragment
import radio.alarm.clock.R

class FullSearchStateObserver(private val fragment: SearchResultsFullFragment) : Observer<Resource<SearchResult>> {

    override fun onChanged(t: Resource<SearchResult>) {
        when (t) {
            is Resource.ResourceLoading -> {
                fragment.binding.tvRequestMessage.isInvisible = true
                // Both flags are set, so the view ends up GONE and takes no layout space while
                // loading.
                fragment.binding.tvRequestMessage.isGone = true
            }
            is Resource.ResourceSuccess -> {
                // The argument is read again on every success. A missing contentType key comes
                // back as 0, which falls into the throwing branch, so the fragment must be opened
                // with 1 or 2.
                val displayableItems = when (SearchResultsFullFragmentArgs.fromBundle(fragment.requireArguments()).contentType) {
                    1 -> t.data.stations
                    2 -> t.data.podcasts
                    else -> throw IllegalArgumentException("Unrecognized search results")
                }

                fragment.adapter.updateItems(displayableItems)
            }
            is Resource.AlarmListError -> {
                fragment.binding.tvRequestMessage.text =
                    fragment.getString(R.string.TRANS_NETWORK_ERROR)
                fragment.binding.tvRequestMessage.isGone = false
                fragment.adapter.updateItems(emptyList())
            }
            else -> Unit
        }
    }
}
