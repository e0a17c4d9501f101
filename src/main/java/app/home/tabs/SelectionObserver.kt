/*
 * Casts each emitted value to UiPlayerState and marks the playing item in the tab's adapter, if
 * one is set.
 */
package app.home.tabs

import app.ui.player2.UiPlayerState
import androidx.lifecycle.Observer

class SelectionObserver<T>(private val fragment: RadioTabItemFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val uiState = t as UiPlayerState
        fragment.adapter?.setSelectedItem(uiState.isPlaying, uiState.currentPlayable)
    }

}
