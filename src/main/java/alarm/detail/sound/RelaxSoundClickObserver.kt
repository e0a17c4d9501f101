/*
 * Turns a clicked relax sound into the parent view model's selected alarm sound. It copies the
 * sound's id and name into a RelaxSound value.
 */
package alarm.detail.sound

import app.ringtone.model.RelaxSoundData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import androidx.lifecycle.Observer

class RelaxSoundClickObserver(
    private val viewModelHolder: GenericSoundsFragment
): Observer<RelaxSoundData> {
    override fun onChanged(relaxSoundData: RelaxSoundData) {
        viewModelHolder.parentViewModel.selectSound(
            PresentationAlarmSoundType.RelaxSound(
                id = relaxSoundData.id,
                name = relaxSoundData.name
            )
        )
    }
}
