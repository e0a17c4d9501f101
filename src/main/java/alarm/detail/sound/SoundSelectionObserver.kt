/*
 * Copies each newly selected sound type into the alarm held by the sound fragment's view model,
 * replacing that alarm with an updated copy.
 */
package alarm.detail.sound

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.alarm.detail.sound.AlarmDetailSoundFragment

class SoundSelectionObserver(private val fragment: AlarmDetailSoundFragment) : Observer<SoundSelectionViewModel.SelectedSoundEvent> {
    override fun onChanged(it: SoundSelectionViewModel.SelectedSoundEvent) {
        fragment.viewModel.alarm = fragment.viewModel.alarm.copy(
                type = it.value
        )
    }
}
