/*
 * Turns each tapped ringtone from the adapter into a Ringtone sound choice on the parent-scoped
 * selection view model, whose sound change then drives HighlightObserver.
 */
package ui.alarm.sounds.picker

import androidx.lifecycle.Observer
import app.ringtone.model.RingtoneData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType

internal class SelectedSoundObserver(private val fragment: SoundPickerFragment) :
    Observer<RingtoneData> {

    override fun onChanged(ringtone: RingtoneData) {
        fragment.alarmSoundViewModel.selectSound(
            PresentationAlarmSoundType.Ringtone(
                ringtone.id,
                ringtone.name
            )
        )
    }
}
