/*
 * Pauses playback by releasing the player, clearing track info and the alarm flag on the caller,
 * then pausing the native player on the UI dispatcher.
 */
package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PauseCoroutine(private val scope: CoroutineScope, private val presenter: MediaService2Presenter) {
    fun run() {
        presenter.releasePlayer(true)
        presenter.clearTrackInfo()
        presenter.isAlarm = false
        scope.launch(Coroutines.uiDispatcher) {
            presenter.nativePlayer.pause()
        }
    }
}
