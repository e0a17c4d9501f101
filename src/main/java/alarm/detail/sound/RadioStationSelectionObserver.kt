/*
 * Keeps the radio-station list's highlight in step with the chosen alarm sound. It clears the old
 * highlight when the previous sound was a station and marks the new one when it is a station.
 */
package alarm.detail.sound

import alarm.detail.sound.SoundSelectionViewModel.SelectedSoundEvent
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import androidx.lifecycle.Observer

class RadioStationSelectionObserver(
    private val host: GenericItemsFragment
): Observer<SelectedSoundEvent> {
    override fun onChanged(selectedSoundEvent: SelectedSoundEvent) {
        if (selectedSoundEvent.oldValue is PresentationAlarmSoundType.RadioStation) {
            // Deselect the previously selected station
            host.adapter?.clearSelection()
        }

        val newSound = selectedSoundEvent.value
        // Stations are highlighted by stationId through selectItem, whereas the song and
        // relax-sound lists use setSelectedId.
        if (newSound is PresentationAlarmSoundType.RadioStation) {
            // Select the new station in the list
            host.adapter?.selectItem(newSound.stationId)
        }
    }
}
