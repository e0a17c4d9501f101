package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StopCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        // Launched, not awaited, so this returns before the player is reset.
        scope.launch(Coroutines.mainDispatcher) {
            StopResetCoroutine(presenter)()
        }
    }
}
