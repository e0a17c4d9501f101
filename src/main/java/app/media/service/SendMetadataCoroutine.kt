/*
 * Renders new track metadata to the view on the main dispatcher with player state code 2 and the
 * player's current position and duration; a null view renders nothing.
 */
package app.media.service

import app.media.metadata.TrackMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMetadataCoroutine(private val presenter: MediaService2Presenter, private val metadata: TrackMetadata) {
    fun run(scope: CoroutineScope) {
        // Position and duration are read on the calling thread before the launch, so they reflect
        // the moment run is called.
        val position = presenter.nativePlayer.currentPosition
        val duration = presenter.nativePlayer.duration
        scope.launch(Coroutines.mainDispatcher) {
            val viewData = MediaServiceViewData(PlayerState(2, position, duration), presenter.currentSong, metadata, presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining)
            presenter.view?.render(viewData)
        }
    }
}
