/*
 * Acts on the sound screen's one-off events. A back event navigates up from the fragment. A save
 * error shows the database saving error string as a long toast.
 */
package app.sleeptimer.detail.sound

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.showFragmentToast
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment
import radio.alarm.clock.R

class SoundEventObserver(
    private val fragment: SleepTimerDetailSoundFragment
) : Observer<SleepTimerSoundViewModel.SoundEvent> {
    override fun onChanged(event: SleepTimerSoundViewModel.SoundEvent) {
        // Both subtypes are objects, so the type check and the equality branch each match exactly
        // one instance.
        when (event) {
            is SleepTimerSoundViewModel.SoundEvent.BackEvent -> {
                fragment.findNavController().navigateUp()
            }
            SleepTimerSoundViewModel.SoundEvent.SaveErrorEvent -> {
                val message = fragment.getString(R.string.TRANS_DATABASE_SAVING_ERROR)
                fragment.showFragmentToast(message, Toast.LENGTH_LONG)
            }
        }
    }
}
