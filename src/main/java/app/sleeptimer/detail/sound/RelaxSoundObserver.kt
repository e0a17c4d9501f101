/*
 * Forwards each relax sound that the adapter reports as picked to the parent's
 * SleepTimerSoundViewModel. The sound is wrapped as a RelaxSound sound type with its id and name.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import app.ringtone.model.RelaxSoundData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class RelaxSoundObserver(private val fragment: RelaxSoundsFragment) : Observer<RelaxSoundData> {
    override fun onChanged(t: RelaxSoundData) {
        fragment.parentViewModel.selectSoundType(
            PresentationSleepTimerSoundType.RelaxSound(
                id = t.id,
                name = t.name
            )
        )
    }
}
