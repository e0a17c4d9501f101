package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateTestAlarm
import app.alarm.dismiss.AlarmData as DomainAlarmData
import app.util.trackEvent

/**
 * Tracks the alarm test on every logger and emits [ViewStateTestAlarm] with the given alarm
 * to [AlarmDetailViewModel.viewStateSource].
 */
internal class TestAlarmHandler(
        private val viewModel: AlarmDetailViewModel
) : (DomainAlarmData) -> Unit {

    override fun invoke(alarm: DomainAlarmData) {
        // Each logger in the store records the test before the state is emitted.
        viewModel.analyticsRepository.dataSources.forEach {
            it.trackEvent("ALARM_TESTED")
        }
        // Carries the alarm so the observer can start the popup for it.
        viewModel.viewStateSource.value = ViewStateTestAlarm(alarm)
    }

}
