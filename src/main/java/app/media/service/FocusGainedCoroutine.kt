package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusGainedCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        // Resume only if playback was paused by an earlier focus loss
        if (presenter.isStopped) {
            scope.launch(Coroutines.uiDispatcher) {
                FocusGainedPlay(presenter)()
            }
        }
        // Cleared even when nothing resumed; the launched play is not awaited before this.
        presenter.isStopped = false
    }
}
