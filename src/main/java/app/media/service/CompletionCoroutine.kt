/*
 * Handles the end of playback: with a current song it reports the end to quality reporting and
 * moves on, to the next stream for a radio item or else to the item's ancestor; with none it
 * renders a reset state.
 */
package app.media.service

import app.model.item.RadioItem
import com.garlano.alarm.radio.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompletionCoroutine(
    private val presenter: MediaService2Presenter,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val item = presenter.currentSong
        if (item != null) {
            // Quality stats belong to the finished stream, so its end is reported before continuing.
            presenter.streamQualityReporter.onPlayableEnd()

            if (item is RadioItem) {
                presenter.tryNextStream(item)
            } else {
                val playable = item.findAncestor(MyApplication.instance.daoSession)
                presenter.prepareAndPlay(playable, null, presenter.isAlarm)
            }
        } else {
            // The duration is read on the UI dispatcher before the render is launched on the main
            // dispatcher.
            val duration = withContext(Coroutines.uiDispatcher) {
                CompletionDuration(presenter)()
            }
            scope.launch(Coroutines.mainDispatcher) {
                CompletionPost(presenter, duration)()
            }
        }
    }
}
