/*
 * Keeps the relax-sound list's highlight in step with the chosen alarm sound. It clears the old
 * highlight when the previous sound was a relax sound and marks the new one when it is one.
 */
package alarm.detail.sound

import alarm.detail.sound.SoundSelectionViewModel.SelectedSoundEvent
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import androidx.lifecycle.Observer

class RelaxSoundSelectionObserver(
    private val host: GenericSoundsFragment
): Observer<SelectedSoundEvent> {
    override fun onChanged(selectedSoundEvent: SelectedSoundEvent) {
        if (selectedSoundEvent.oldValue is PresentationAlarmSoundType.RelaxSound) {
            // Deselect the previously selected sound
            host.adapter?.clearSelection()
        }

        val newSound = selectedSoundEvent.value
        // Both checks are independent, so a switch from another sound type only selects.
        if (newSound is PresentationAlarmSoundType.RelaxSound) {
            // Select the new sound in the list
            host.adapter?.setSelectedId(newSound.id)
        }
    }
}
