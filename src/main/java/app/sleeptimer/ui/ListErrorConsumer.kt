/*
 * Stores a failed timer-list load in the view model's state as an error.
 */
package app.sleeptimer.ui

import app.ui.base.Resource

class ListErrorConsumer(private val viewModel: SleepTimerViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.mutableState.value = Resource.AlarmListError(error)
    }
}
