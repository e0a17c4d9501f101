/*
 * Samples position and duration from the native player first, then renders the play/pause state on
 * the main dispatcher with those values.
 */
package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayPauseCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val position = presenter.nativePlayer.currentPosition
        val duration = presenter.nativePlayer.duration
        scope.launch(Coroutines.mainDispatcher) {
            PlayPauseState(presenter, position, duration)()
        }
    }
}
