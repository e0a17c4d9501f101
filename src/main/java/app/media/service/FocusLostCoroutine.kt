/*
 * On focus loss, pauses the native player only if it is playing, and launches a coroutine that
 * marks the presenter stopped.
 */
package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusLostCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        if (presenter.nativePlayer.isPlaying) {
            scope.launch { FocusLostResume(presenter)() }
            presenter.nativePlayer.pause()
        }
    }
}
