package app.audio.playback

/**
 * Receives what the stream itself says about the playing track.
 */
interface PlaybackEvents {
    /** A title read from the stream itself (ICY metadata). */
    fun onStreamTitle(title: String)
}
