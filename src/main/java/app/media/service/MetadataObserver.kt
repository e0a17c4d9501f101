/*
 * Rx consumer that records each incoming track on the presenter and saves it as the current song.
 * It then hands a TrackMetadata copy to SendMetadataCoroutine on the main dispatcher.
 */
package app.media.service

import app.api.request.PlayableMetadata
import app.media.metadata.TrackMetadata
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class MetadataObserver(private val presenter: MediaService2Presenter) : Consumer<PlayableMetadata> {
    override fun accept(trackInfo: PlayableMetadata) {
        presenter.currentTrackInfo = trackInfo
        // Reported only when both artist and song are non-empty; a single blank field skips the
        // report.
        if (trackInfo.artist.isNotEmpty() && trackInfo.song.isNotEmpty()) {
            presenter.streamQualityReporter.onWrapperHasMetadata()
        }
        presenter.saveCurrentSong(trackInfo, false)
        val metadata = TrackMetadata(trackInfo.artist, trackInfo.song, trackInfo.albumCoverUrl, trackInfo.rawMetadata)

        presenter.launch(context = Coroutines.uiDispatcher) {
            SendMetadataCoroutine(presenter, metadata).run(presenter)
        }
    }
}
