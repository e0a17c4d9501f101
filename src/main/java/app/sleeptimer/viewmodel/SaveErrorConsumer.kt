/*
 * Marks saving as Failed on the view model's save event whenever the save chain errors.
 */
package app.sleeptimer.viewmodel

class SaveErrorConsumer(private val viewModel: SleepTimerViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.saveStateEvent.value = SleepTimerViewModel.SaveState.Failed
    }
}
