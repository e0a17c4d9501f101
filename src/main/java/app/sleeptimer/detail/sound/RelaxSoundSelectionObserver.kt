/*
 * Keeps the relax sound list's selected row in step with the shared sound selection. If the old
 * value is a relax sound, the selection is cleared. If the new value is a relax sound, its id is
 * selected.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class RelaxSoundSelectionObserver(private val presenter: RelaxSoundsFragment) :
    Observer<SleepTimerSoundViewModel.SelectedSoundEvent> {
    override fun onChanged(selectedItem: SleepTimerSoundViewModel.SelectedSoundEvent) {
        (selectedItem.oldValue as? PresentationSleepTimerSoundType.RelaxSound)?.let {
            // If the new value is another sound type, the relax list is left with nothing
            // selected.
            presenter.adapter?.clearSelection()
        }
        (selectedItem.value as? PresentationSleepTimerSoundType.RelaxSound)?.let {
            presenter.adapter?.setSelectedId(it.id)
        }
    }
}
