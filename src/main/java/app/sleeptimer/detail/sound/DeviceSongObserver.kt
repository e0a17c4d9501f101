/*
 * Forwards each device song that the adapter reports as picked to the parent's
 * SleepTimerSoundViewModel. The song is wrapped as a DeviceSong sound type that carries its id and
 * name.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import app.ringtone.model.DeviceSongData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class DeviceSongObserver(private val fragment: DeviceSongsFragment) : Observer<DeviceSongData> {
    override fun onChanged(t: DeviceSongData) {
        fragment.parentViewModel.selectSoundType(
            PresentationSleepTimerSoundType.DeviceSong(
                id = t.id,
                name = t.name
            )
        )
    }
}
