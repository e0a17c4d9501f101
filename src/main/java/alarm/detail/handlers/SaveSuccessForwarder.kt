package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateFinished

/**
 * Forwards the [ViewStateFinished] of a successful save to
 * [AlarmDetailViewModel.viewStateSource].
 */
internal class SaveSuccessForwarder(
        private val viewModel: AlarmDetailViewModel
) : (ViewStateFinished) -> Unit {

    override fun invoke(state: ViewStateFinished) {
        // Passes the state through unchanged, so showPermissions keeps the value set by
        // SaveAlarmCallable.
        viewModel.viewStateSource.value = state
    }

}
