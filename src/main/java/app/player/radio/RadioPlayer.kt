package app.player.radio

import app.audio.playback.PlaybackCallbacks
import app.audio.playback.PlaybackEvents

/**
 * Interface for players of radio streams
 */
interface RadioPlayer {

    fun setMetadataListener(listener: PlaybackEvents?)

    val isPlaying : Boolean

    val currentPosition : Long

    val duration : Long

    fun seekTo(positionMs: Long)

    fun setListener(listener: PlaybackCallbacks?)

    fun load(itemToPlay: StreamItem)

    fun play()

    fun pause()

    fun reset()

    fun stop()

    fun setPreset(i: Short)

    /** One step down on the stream the player plays on (the sleep timer's fade-out). */
    fun lowerVolume()

    fun release()


    /**
     * autoPlay is a bare constructor parameter, not kept as a property; only streamToPlay is
     * readable.
     */
    class StreamItem(
        val streamToPlay: String,
        autoPlay: Boolean
    )

}
