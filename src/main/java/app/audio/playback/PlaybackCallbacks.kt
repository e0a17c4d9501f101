package app.audio.playback

/**
 * Implementers must supply all five methods, since none has a default body.
 */
interface PlaybackCallbacks {
    fun onStarted()

    fun onStopped()

    fun onStatusChanged(status: String, level: Int, lastFailOverTime: Int)

    fun onLoadingChanged(isLoading: Boolean)

    fun onPrepared()
}
