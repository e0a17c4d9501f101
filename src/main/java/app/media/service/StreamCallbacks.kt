package app.media.service

import app.model.item.PlaybackQueue
import app.stream.selector.StreamSource

/**
 * What the stream selector reports while it picks streams: the start of a selection, each queue
 * it switches to, and (from StreamListener) each queue it has drained.
 */
interface StreamCallbacks : StreamSource.StreamListener {
    fun onStart()

    fun onPlaylistSelected(playbackQueue: PlaybackQueue)
}
