/*
 * Reacts to sound screen events. On a dismiss event it navigates up from the sound fragment,
 * leaving the screen. The when covers the only event type declared.
 */
package alarm.detail.sound

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.alarm.detail.sound.AlarmDetailSoundFragment

class NavigationObserver(private val fragment: AlarmDetailSoundFragment) : Observer<SoundSelectionViewModel.SoundEvent> {

    override fun onChanged(it: SoundSelectionViewModel.SoundEvent) {
        when (it) {
            SoundSelectionViewModel.SoundEvent.DismissEvent -> fragment.findNavController().navigateUp()
        }
    }
}
