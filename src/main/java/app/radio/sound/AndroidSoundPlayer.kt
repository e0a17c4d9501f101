/*
 * Plays a bundled asset clip through one MediaPlayer kept in a field, with stop, play and release
 * all guarded by a single lock. Each play releases the previous player and builds a new one.
 */
package app.radio.sound

import timber.log.Timber
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import java.io.IOException

class AndroidSoundPlayer(
    private val context: Context
) : SoundPlayer {

    private val lock = Any()

    private var mediaPlayer: MediaPlayer? = null

    override fun stop() {
        synchronized(lock) {
            try {
                // A player in an invalid state, such as one already released, throws
                // IllegalStateException here, which is printed and ignored.
                mediaPlayer?.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun playUnavailableSound(onComplete: () -> Unit) {
        synchronized(lock) {
            mediaPlayer?.release()
            // openFd is outside the try, so a missing asset throws IOException to the caller after
            // the old player was released.
            val afd = context.assets.openFd("station_not_available.mp3")

            try {
                val player = MediaPlayer().apply { mediaPlayer = this }
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.isLooping = false
                player.setOnCompletionListener(PlaybackCompletionListener(afd, this, onComplete))
                player.prepare()
                player.start()
            } catch (e: IOException) {
                Timber.d("Error playing the unavailable sound")
            } finally {
                // Runs whether prepare succeeded or not; the player no longer needs the descriptor
                // once setDataSource has returned.
                afd.close()
            }
        }
    }

    override fun release() {
        synchronized(lock) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * A playback completion listener that runs [onComplete] when playback completes
     */
    class PlaybackCompletionListener(
        afd: AssetFileDescriptor,
        soundPlayer: AndroidSoundPlayer,
        private val onComplete: () -> Unit
    ) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer) {
            onComplete()
        }
    }
}
