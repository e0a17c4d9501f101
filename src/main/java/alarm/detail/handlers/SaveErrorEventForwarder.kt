package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateError

/**
 * Emits [ViewStateError] to [AlarmDetailViewModel.viewStateSource] when the save alarm
 * operation fails.
 */
internal class SaveErrorEventForwarder(
        private val viewModel: AlarmDetailViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Like ErrorEventForwarder, the cause is discarded and a single error state is emitted.
        viewModel.viewStateSource.value = ViewStateError
    }

}
