package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState

/**
 * Forwards each emitted [ViewState] to [AlarmDetailViewModel.viewStateSource], so the
 * current [AlarmDetailFragment] can react to it.
 */
internal class EventForwarder(
        private val viewModel: AlarmDetailViewModel
) : (ViewState) -> Unit {

    override fun invoke(viewState: ViewState) {
        // Each call overwrites the state last set on viewStateSource.
        viewModel.viewStateSource.value = viewState
    }

}
