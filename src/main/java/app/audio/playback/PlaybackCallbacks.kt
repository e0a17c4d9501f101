/*
 * Listener for player events: seek done, end, error, ready and prepared.
 */
package app.audio.playback

interface PlaybackCallbacks {
    fun onSeekProcessed()

    fun onPlaybackEnded()

    fun onError(playerTag: String, what: Int, extra: Int)

    fun onReady(isPlaying: Boolean)

    fun onPrepared()
}
