/*
 * Turns each device song the list emits into a DeviceSong sound type carrying its id and name, and
 * passes it to the shared selection view model.
 */
package alarm.detail.sound

import androidx.lifecycle.Observer
import app.ringtone.model.DeviceSongData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType

class DeviceSongObserver(private val fragment: DeviceSongsFragment) : Observer<DeviceSongData> {
    override fun onChanged(song: DeviceSongData) {
        fragment.parentViewModel.selectSound(
            PresentationAlarmSoundType.DeviceSong(song.id, song.name)
        )
    }
}
