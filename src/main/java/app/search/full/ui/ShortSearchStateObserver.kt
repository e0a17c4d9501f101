/*
 * Applies search state to the short results preview. The fragment's whole view is hidden while
 * loading. It becomes visible again with at most ten items, a show-more button when more exist,
 * and a no-results or network-error message when needed.
 */
package app.search.full.ui

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.base.Resource
import app.search.ui.SearchResult
import kotlin.math.min
import radio.alarm.clock.R

class ShortSearchStateObserver(private val fragment: SearchResultsShortFragment) : Observer<Resource<SearchResult>> {

    override fun onChanged(t: Resource<SearchResult>) {
        when (t) {
            is Resource.ResourceLoading -> {
                // This hides the whole preview section, not just its list, until a result or an
                // error arrives.
                fragment.view?.isGone = true
                fragment.binding.tvRequestMessage.isInvisible = true
            }
            is Resource.ResourceSuccess -> {

                // An unknown content type, such as the -1 default, yields an empty list. The
                // screen then shows the no-results message instead of failing.
                val searchList = when (fragment.contentType) {
                    1 -> t.data.stations
                    2 -> t.data.podcasts
                    else -> emptyList()
                }

                // Only the first 10 results are listed here; the button leads to the full list
                fragment.binding.ibShowMore.isInvisible = searchList.size <= 10
                // For example, 25 results show the first 10 with the button visible. Exactly 10
                // show all of them with the button hidden. 0 gives an empty list, and the message
                // appears.
                val shortList = searchList.subList(0, min(10, searchList.size))
                fragment.adapter.updateItems(shortList)

                fragment.binding.tvRequestMessage.text = fragment.getString(R.string.TRANS_GENERAL_NO_RESULTS)
                fragment.binding.tvRequestMessage.isVisible = shortList.isEmpty()
                fragment.view?.isGone = false
            }
            is Resource.AlarmListError -> {
                // The button is hidden because there is nothing more to show after a failed
                // search.
                fragment.binding.ibShowMore.isInvisible = true
                fragment.binding.tvRequestMessage.text = fragment.getString(R.string.TRANS_NETWORK_ERROR)
                fragment.binding.tvRequestMessage.isVisible = true
                fragment.adapter.updateItems(emptyList())
                fragment.view?.isGone = false
            }
            else -> Unit
        }
    }
}
