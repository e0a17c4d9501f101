/*
 * Stops playback. invoke only resets the native player, while run also releases the player, clears
 * track info and stream selection, and clears the alarm flag.
 */
package app.media.service

import app.model.item.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StopCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        scope.launch(Coroutines.mainDispatcher) {
            StopResetCoroutine(presenter)()
        }
    }

    fun run(item: BaseItem) {
        presenter.releasePlayer(true)
        presenter.clearTrackInfo()
        presenter.streamSelection = null
        scope.launch(Coroutines.uiDispatcher) {
            StopResetCoroutine(presenter)()
        }
        scope.launch(Coroutines.mainDispatcher) {
            // The item's stop state is handed off on the main dispatcher.
            StopStateCoroutine(presenter, item).run()
        }
        presenter.isAlarm = false
    }

}
