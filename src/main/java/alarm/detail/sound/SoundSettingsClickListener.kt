/*
 * On click, posts a dismiss event on the selection view model's event channel, which an observer
 * such as NavigationObserver can turn into navigating up.
 */
package alarm.detail.sound

import android.view.View
import com.garlano.alarm.radio.ui.screens.alarm.detail.sound.AlarmDetailSoundFragment

class SoundSettingsClickListener(private val fragment: AlarmDetailSoundFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.soundSelectionViewModel.eventChannel.value = SoundSelectionViewModel.SoundEvent.DismissEvent
        }
    }
