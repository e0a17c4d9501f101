/*
 * Turns a load failure into an error Resource on the timer state, setting value directly, so it
 * must run on the main thread.
 */
package app.sleeptimer.viewmodel

import app.ui.base.Resource

class ErrorConsumer(
    private val viewModel: SleepTimerViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.timerStateLiveData.value = Resource.AlarmListError(throwable)
    }
}
