package app.sleeptimer.delete

import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

/**
 * Hands the loaded timers to the delete screen; runs on the main thread.
 */
class TimerListSuccessHandler(private val viewModel: SleepTimerDeleteViewModel) :
    (List<PresentationSleepTimerData>) -> Unit {
    override fun invoke(timers: List<PresentationSleepTimerData>) {
        viewModel.mutableState.value = Resource.ResourceSuccess(timers)
    }
}
