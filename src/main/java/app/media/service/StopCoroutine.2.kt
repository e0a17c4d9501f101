package app.media.service

import app.model.item.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tears down playback, then schedules the view reset and state publishing on separate dispatchers,
 * so their relative order is not fixed.
 */
class StopCoroutine(private val presenter: MediaService2Presenter, private val item: BaseItem) {
    fun run(scope: CoroutineScope) {
        presenter.releasePlayer(true)
        presenter.clearCurrentTrack()
        presenter.streamSelection = null
        scope.launch(Coroutines.uiDispatcher) {
            StopResetCoroutine(presenter).run()
        }
        scope.launch(Coroutines.mainDispatcher) {
            StopStateCoroutine(presenter, item).run()
        }
        // Cleared after the launches, but StopStateCoroutine reads this flag when it runs, not
        // when it is launched.
        presenter.isPlayRequested = false
    }

}
