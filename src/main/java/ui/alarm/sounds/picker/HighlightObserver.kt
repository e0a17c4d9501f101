/*
 * Keeps the list's check mark in step with the sound chosen in the shared selection view model.
 * The previous ringtone's row is found by the adapter's own selectedId, then redrawn and cleared.
 * The new ringtone's id is then stored and its row redrawn.
 */
package ui.alarm.sounds.picker

import alarm.detail.sound.SoundSelectionViewModel
import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType

internal class HighlightObserver(private val fragment: SoundPickerFragment) :
    Observer<SoundSelectionViewModel.SelectedSoundEvent> {
    override fun onChanged(input: SoundSelectionViewModel.SelectedSoundEvent) {
        if (input.oldValue is PresentationAlarmSoundType.Ringtone) {
            fragment.adapter?.apply {
                // A result of -1 means that id has no row in the current items, so nothing is
                // redrawn.
                items.indexOfFirst { it.id == selectedId }.takeIf { it != -1 }?.let {
                    notifyItemChanged(it)
                }
                selectedId = null
            }
        }
        if (input.value is PresentationAlarmSoundType.Ringtone) {
            fragment.adapter?.apply {
                // The id is stored before the notify so the rebind of that row shows the icon.
                selectedId = input.value.id
                items.indexOfFirst { it.id == input.value.id }.takeIf { it != -1 }
                    ?.let {
                        notifyItemChanged(it)
                    }
            }
        }
    }
}
