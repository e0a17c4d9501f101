/*
 * Keeps the device song list's highlight in step with the parent's selection. The old highlight is
 * cleared only if the previous choice was a device song. The new one is set only if the new choice
 * is a device song, so picks from other lists leave this adapter alone.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class DeviceSongSelectionObserver(private val fragment: DeviceSongsFragment) : Observer<SleepTimerSoundViewModel.SelectedSoundEvent> {
    override fun onChanged(t: SleepTimerSoundViewModel.SelectedSoundEvent) {
        if (t.oldValue is PresentationSleepTimerSoundType.DeviceSong) {
            fragment.adapter?.clearSelection()
        }
        val type = t.value
        if (type is PresentationSleepTimerSoundType.DeviceSong) {
            fragment.adapter?.setSelectedId(type.id)
        }
    }
}
