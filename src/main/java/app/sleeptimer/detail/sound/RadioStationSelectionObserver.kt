/*
 * Keeps the radio station list's highlighted row in step with the shared sound selection. If the
 * old value is a radio station, the highlight is cleared. If the new value is a radio station, its
 * id is selected. Selections of other sound types never mark anything in this list.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class RadioStationSelectionObserver(
    private val fragment: GenericSoundsFragment
) : Observer<SleepTimerSoundViewModel.SelectedSoundEvent> {
    override fun onChanged(selectedItem: SleepTimerSoundViewModel.SelectedSoundEvent) {
        (selectedItem.oldValue as? PresentationSleepTimerSoundType.RadioStation)?.let {
            // Clearing runs before selecting, so switching from one station to another ends with
            // only the new one marked.
            fragment.adapter?.clearSelection()
        }
        (selectedItem.value as? PresentationSleepTimerSoundType.RadioStation)?.let {
            fragment.adapter?.selectItem(it.id)
        }
    }
}
