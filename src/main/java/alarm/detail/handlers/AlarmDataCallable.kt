package alarm.detail.handlers

import app.alarm.dismiss.AlarmData as DomainAlarmData
import app.util.toDomainAlarmData
import java.util.concurrent.Callable

/**
 * Maps the view model's presentation alarm to the domain alarm data
 */
internal class AlarmDataCallable(
        private val viewModel: AlarmDetailViewModel
) : Callable<DomainAlarmData> {

    /**
     * Reads viewModel.alarm when the callable runs, not when it is created.
     */
    override fun call(): DomainAlarmData = viewModel.alarm.toDomainAlarmData()

}
