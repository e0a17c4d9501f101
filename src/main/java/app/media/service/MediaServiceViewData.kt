/*
 * One immutable snapshot passed to PlayerView.render: player state, current item, track metadata,
 * alarm flag and sleep-timer status.
 */
package app.media.service

import app.media.metadata.TrackMetadata
import app.model.item.BaseItem

data class MediaServiceViewData(
    val playerState: PlayerState,
    val playable: BaseItem?,
    val musicMetadata: TrackMetadata?,
    val isAlarm: Boolean,
    val isSleepTimerActive: Boolean,
    val sleepTimerTimeLeft: Long?
)
