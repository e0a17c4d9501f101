/*
 * Builds an ExoPlayer-based player and, when pauseOnFocusLost is true, sets its audio attributes
 * to alarm usage with sonification content; otherwise the adapter's own attributes stay.
 */
package app.player.radio

import android.content.Context
import app.player.exoplayer.ExoPlayerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioAttributes

class ExoPlayerWrapper(
    context: Context,
    lowBufferSize: Boolean,
    pauseOnFocusLost: Boolean
) : ExoPlayerAdapter(context, lowBufferSize) {

    init {
        // Play as an alarm sound, without automatic audio focus handling
        if (pauseOnFocusLost) {
            exoPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_ALARM)
                    .setContentType(C.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        }
    }
}
