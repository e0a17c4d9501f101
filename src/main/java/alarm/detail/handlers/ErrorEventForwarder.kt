package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateError

/**
 * Emits [ViewStateError] to [AlarmDetailViewModel.viewStateSource] when an error is received.
 */
internal class ErrorEventForwarder(
        private val viewModel: AlarmDetailViewModel
) : (Throwable) -> Unit {

    /**
     * The throwable is dropped, so every error maps to the same ViewStateError.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.viewStateSource.value = ViewStateError
    }

}
