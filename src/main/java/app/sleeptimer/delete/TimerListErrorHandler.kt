package app.sleeptimer.delete

import app.ui.base.Resource

/**
 * Reports a failed load to the delete screen; runs on the main thread.
 */
class TimerListErrorHandler(private val viewModel: SleepTimerDeleteViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.mutableState.value = Resource.AlarmListError(error)
    }
}
