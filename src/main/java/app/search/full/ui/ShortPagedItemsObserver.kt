/*
 * Highlights the playing item in the short results grid by casting each observed value to
 * UiPlayerState.
 */
package app.search.full.ui

import androidx.lifecycle.Observer
import app.ui.player2.UiPlayerState

class ShortPagedItemsObserver<T>(private val fragment: SearchResultsShortFragment) : Observer<T> {

    override fun onChanged(t: T) {
        (t as UiPlayerState).apply {
            fragment.adapter.setSelectedItem(isPlaying, currentPlayable)
        }
    }
}
