/*
 * Turns a back click into a BackEvent on the sound view model's single-use event stream, which an
 * observer of events then acts on. setValue must be called on the main thread.
 */
package app.sleeptimer.detail.sound

import android.view.View
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment

class BackClickListener(
    private val fragment: SleepTimerDetailSoundFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val soundViewModel = fragment.soundViewModel
        soundViewModel.mutableEvents.setValue(SleepTimerSoundViewModel.SoundEvent.BackEvent)
    }
}
