/*
 * Holds a MediaPlayer that is created on first access, routed to the alarm stream; isPlaying
 * reports false instead of throwing in states that reject the query.
 */
package app.player.radio

import android.media.AudioManager
import android.media.MediaPlayer

class LazyMediaPlayer(isMetadataEnabled: Boolean) {

    private val lazyPlayer: Lazy<MediaPlayer> = lazy {
        MediaPlayer().apply { setAudioStreamType(AudioManager.STREAM_ALARM) }
    }

    val player: MediaPlayer
        get() = lazyPlayer.value

    val isPlaying: Boolean get() {
        try {
            return player.isPlaying
        } catch (e: Throwable) {
            // Mediaplayer may fail calling isPlaying from different states
            return false
        }
    }

}
