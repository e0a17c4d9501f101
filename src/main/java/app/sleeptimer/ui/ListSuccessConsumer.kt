/*
 * Publishes a loaded list of presentation timers as the view model's success state.
 */
package app.sleeptimer.ui

import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

class ListSuccessConsumer(private val viewModel: SleepTimerViewModel) :
    (List<PresentationSleepTimerData>) -> Unit {
    override fun invoke(timers: List<PresentationSleepTimerData>) {
        // Setting value directly means this must run on the main thread.
        viewModel.mutableState.value = Resource.ResourceSuccess(timers)
    }
}
