/*
 * Keeps the device-song list's highlight in step with the chosen alarm sound, reacting to each
 * SelectedSoundEvent from the shared selection view model.
 */
package alarm.detail.sound

import alarm.detail.sound.SoundSelectionViewModel.SelectedSoundEvent
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import androidx.lifecycle.Observer

class DeviceSongSelectionObserver(private val fragment: DeviceSongsFragment): Observer<SelectedSoundEvent> {
    override fun onChanged(selectedSoundEvent: SelectedSoundEvent) {
        // The two checks run independently, so switching between two device songs clears and then
        // reselects, and nothing happens while the fragment has no adapter.
        if (selectedSoundEvent.oldValue is PresentationAlarmSoundType.DeviceSong) {
            // Deselect the previously selected song
            fragment.adapter?.clearSelection()
        }

        val newSound = selectedSoundEvent.value
        if (newSound is PresentationAlarmSoundType.DeviceSong) {
            // Select the new song in the list
            fragment.adapter?.setSelectedId(newSound.id)
        }
    }
}
