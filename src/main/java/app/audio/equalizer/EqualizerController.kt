/*
 * Owns one Android Equalizer per audio session: initialize creates it and applies the preset index
 * saved in preferences, usePreset switches it on or off, and release frees it.
 */
package app.audio.equalizer

import android.content.Context
import android.media.audiofx.Equalizer
import app.prefs.store.KeyValueStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import radio.alarm.clock.R

class EqualizerController(private val preferences: KeyValueStore, private val context: Context) : EqualizerControl {

    var equalizer: Equalizer? = null

    override fun initialize(sessionId: Int) {
        try {
            val old = this.equalizer

            // reload the equalizer
            this.equalizer = Equalizer(0, sessionId)
            val key = context.getString(R.string.pref_key_eq)
            // The "-1" default leaves the equalizer off, and a null or non-numeric stored value
            // throws inside this try, so it is reported to Crashlytics.
            val index = preferences.getString2(key, "-1")
            usePreset(index!!.toShort())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun usePreset(index: Short) {
        val eq = this.equalizer ?: return

        if (index != (-1).toShort()) {
            eq.usePreset(index)
            eq.setEnabled(true)
        } else {
            eq.setEnabled(false)
        }
    }

    override fun release() {
        val eq = this.equalizer

        eq?.setEnabled(false)
        eq?.release()

        // After this, usePreset does nothing until initialize runs again.
        this.equalizer = null

    }
}
