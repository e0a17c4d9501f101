/*
 * Copies the fade-out switch value into the detail view model's timer state.
 */
package app.sleeptimer.viewmodel

import app.ui.base.Resource
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment

class EnabledChangeListener(private val fragment: SleepTimerDetailFragment) :
    AppgenSwitchPreferenceView.OnValueChangedListener {
    override fun onValueChanged(value: Boolean) {
        fragment.viewModel.run {
            // Builds the new state from the current timer data, so the other fields stay
            // unchanged.
            timerStateLiveData.value = Resource.ResourceSuccess(
                getCurrentTimerData().copy(volumeFadeOut = value)
            )
        }
    }
}
