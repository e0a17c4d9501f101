/*
 * Applies each new sound selection to the timer being edited. It copies the current timer data
 * with the new type and posts the result as a success state.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment

class SoundTypeSelectionObserver(
    private val fragment: SleepTimerDetailSoundFragment
) : Observer<SleepTimerSoundViewModel.SelectedSoundEvent> {
    override fun onChanged(it: SleepTimerSoundViewModel.SelectedSoundEvent) {
        val viewModel = fragment.viewModel
        val type = it.value
        // Replace only the sound type of the timer being edited
        val data = viewModel.getCurrentTimerData().copy(type = type)
        // postValue allows this to run off the main thread, and the value is delivered later on
        // the main thread.
        viewModel.timerStateLiveData.postValue(Resource.ResourceSuccess(data))
    }
}
