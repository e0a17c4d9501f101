/*
 * Implements AudioFocusController with AudioManagerCompat for music playback. requestFocus stores
 * the listener and the built request, asks the system for full focus and reports whether it was
 * granted. Later focus changes arrive on the main looper and are forwarded as gained or lost.
 * abandonFocus releases the last stored request, so it has effect only after a requestFocus.
 */
package app.media.service.audiofocus

import timber.log.Timber
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusManager(context: Context) : AudioFocusController {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequestCompat? = null
    private var listener: AudioFocusController.FocusListener? = null
    private val focusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Timber.d("on focus gained => $focusChange")
                    listener?.onFocusGained()
                }
                // All three losses map to onFocusLost, so the listener cannot tell transient loss
                // or ducking from permanent loss.
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Timber.d("on focus lost => $focusChange")
                    listener?.onFocusLost()
                }
            }
        }
    }

    override fun abandonFocus() {
        Timber.d("abandoned focus")
        // Does nothing if focus was never requested; the stored request and listener stay set
        // afterwards.
        focusRequest?.also {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, it)
        }
    }

    override fun requestFocus(listener: AudioFocusController.FocusListener): Boolean {
        Timber.d("requested focus")
        // Replaces any earlier listener, so only the latest caller gets focus callbacks.
        this.listener = listener
        // Music attributes
        val audioAttributes = AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC).build()
        val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(focusChangeListener, Handler(Looper.getMainLooper()))
            .setAudioAttributes(audioAttributes)
            .setWillPauseWhenDucked(false)
            .build()
        this.focusRequest = focusRequest

        val result = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
