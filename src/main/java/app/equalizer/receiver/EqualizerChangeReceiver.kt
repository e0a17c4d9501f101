/*
 * Listens for the equalizer-preset-changed broadcast action, reads the preset now stored in
 * preferences and hands it to a callback. register stores the callback first and then registers
 * the receiver for that one action. unregister removes the receiver, but the stored callback stays
 * set.
 */
package app.equalizer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.store.KeyValueStore
import app.util.AppUtils
import radio.alarm.clock.R

private const val PREF_EQUALIZER_PRESET_CHANGED = "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED"

class EqualizerChangeReceiver(private val preferences: KeyValueStore, private val context: Context) : EqualizerReceiverControl {

    private var equalizerChangedListener : ((Short) -> Unit )? = null

    private val equalizerReceiver : BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Checks the action again, so a broadcast with any other action is ignored.
            if (context != null && intent != null && intent.action != null && intent.action == PREF_EQUALIZER_PRESET_CHANGED) {
                val equalizerKey  = context.getString(R.string.pref_key_eq)
                // The preference is read as a string and parsed with toShort, so it must hold a
                // number in Short range or toShort throws NumberFormatException.
                val equalizerItem = preferences.getString2(equalizerKey, "-1")!!.toShort()

                equalizerChangedListener?.invoke(equalizerItem)
            }
        }

    }


    override fun unregister() {
        AppUtils.unregisterReceiver(
            context,
            equalizerReceiver
        )
    }

    fun register(equalizerChanged : (Short) -> Unit) {
        equalizerChangedListener = equalizerChanged

        AppUtils.registerReceiver(
            context,
            equalizerReceiver,
            PREF_EQUALIZER_PRESET_CHANGED
        )
    }


}
