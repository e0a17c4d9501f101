/*
 * Publishes a loaded or restored timer as a success Resource. It sets value directly, so it must
 * be called on the main thread.
 */
package app.sleeptimer.viewmodel

import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

class TimerDataConsumer(
    private val viewModel: SleepTimerViewModel
) : (PresentationSleepTimerData) -> Unit {

    override fun invoke(timerData: PresentationSleepTimerData) {
        viewModel.timerStateLiveData.value = Resource.ResourceSuccess(timerData)
    }
}
