/*
 * Marks the currently playing item in the full search results list by casting each observed value
 * to UiPlayerState and passing its play flag and current playable to the fragment's adapter.
 */
package app.search.full.helpers

import androidx.lifecycle.Observer
import app.ui.player2.UiPlayerState
import com.garlano.alarm.radio.ui.screens.radio.search.full.SearchResultsFullFragment

class FullPagedItemsObserver<T>(private val fragment: SearchResultsFullFragment) : Observer<T> {

    override fun onChanged(t: T) {
        (t as UiPlayerState).apply {
            fragment.adapter.setSelectedItem(isPlaying, currentPlayable)
        }
    }

}
