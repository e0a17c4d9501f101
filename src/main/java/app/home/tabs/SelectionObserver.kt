package app.home.tabs

import app.ui.player2.UiPlayerState
import r.p.u_2

class SelectionObserver<T>(private val fragment: RadioTabItemFragment) : u_2<T> {
    override fun a(t: T) {
        // Values must be UiPlayerState; anything else fails this cast.
        val uiState = t as UiPlayerState
        fragment.adapter?.setSelectedItem(uiState.isPlaying, uiState.currentPlayable)
    }

}
