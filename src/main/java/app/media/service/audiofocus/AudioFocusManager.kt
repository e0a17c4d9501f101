package app.media.service.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media.AudioAttributesCompat
import androidx.media.AudioAttributesImplApi21
import androidx.media.AudioAttributesImplApi26

class AudioFocusManager(context: Context) : AudioFocusController {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: r.s.a? = null
    private var listener: AudioFocusController.FocusListener? = null
    private val focusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            // Focus change codes not listed here are ignored.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    b0.a.a.d.a("on focus gained => $focusChange")
                    listener?.onFocusGained()
                }
                // Every loss, including transient and can-duck, is reported as lost; no ducking
                // path exists.
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    b0.a.a.d.a("on focus lost => $focusChange")
                    listener?.onFocusLost()
                }
            }
        }
    }

    override fun abandonFocus() {
        b0.a.a.d.a("abandoned focus")
        // Does nothing until focus has been requested once.
        focusRequest?.also {
            // API 26+ abandons the stored AudioFocusRequest; older levels abandon by change
            // listener.
            if (Build.VERSION.SDK_INT >= 26) {
                audioManager.abandonAudioFocusRequest(it.f as AudioFocusRequest)
            } else {
                audioManager.abandonAudioFocus(it.b)
            }
        }
    }

    override fun requestFocus(listener: AudioFocusController.FocusListener): Boolean {
        b0.a.a.d.a("requested focus")
        // Stored first, so callbacks arriving on the main looper reach this listener.
        this.listener = listener
        val sdkVersion = Build.VERSION.SDK_INT
        // Music attributes, built with the implementation matching the SDK level
        val attributesBuilder: AudioAttributesImplApi21.a =
            if (sdkVersion >= 26) AudioAttributesImplApi26.a() else AudioAttributesImplApi21.a()
        attributesBuilder.a.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        val audioAttributes = AudioAttributesCompat(attributesBuilder.build())
        val focusRequest = r.s.a(
            AudioManager.AUDIOFOCUS_GAIN,
            focusChangeListener,
            Handler(Looper.getMainLooper()),
            audioAttributes,
            false
        )
        // Kept so abandonFocus releases this same request.
        this.focusRequest = focusRequest

        // The request path must match the SDK level the attributes were built for.
        val result = if (sdkVersion >= 26) {
            audioManager.requestAudioFocus(focusRequest.f as AudioFocusRequest)
        } else {
            audioManager.requestAudioFocus(focusRequest.b, focusRequest.d.a_4.a(), focusRequest.a)
        }
        // Any result other than granted, such as failed, returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
