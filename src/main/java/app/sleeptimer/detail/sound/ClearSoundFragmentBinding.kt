/*
 * Drops the sound screen fragment's adapter reference when invoked, so the fragment no longer
 * holds it.
 */
package app.sleeptimer.detail.sound

import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment

class ClearSoundFragmentBinding(private val fragment: SleepTimerDetailSoundFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter = null
    }
}
