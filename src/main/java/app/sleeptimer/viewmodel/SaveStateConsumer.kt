/*
 * Publishes each SaveState produced by the save chain, such as Saved or Empty, to the view model's
 * save event.
 */
package app.sleeptimer.viewmodel

class SaveStateConsumer(private val viewModel: SleepTimerViewModel) : (SleepTimerViewModel.SaveState) -> Unit {

    override fun invoke(saveState: SleepTimerViewModel.SaveState) {
        viewModel.saveStateEvent.value = saveState
    }
}
