/*
 * Holds whether playback is running and which item, if any, plays.
 */
package app.ui.player2

import app.model.item.BaseItem

data class UiPlayerState(
    val isPlaying: Boolean,
    val currentPlayable: BaseItem?
)
