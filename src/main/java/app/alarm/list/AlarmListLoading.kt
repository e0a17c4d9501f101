package app.alarm.list

import app.alarm.dismiss.AlarmData
import app.ui.base.Resource
import java.util.concurrent.Callable

/** Loads the stored alarms, sorted by ring time. */
class NextAlarmCallable(private val viewModel: AlarmViewModel) : Callable<List<AlarmData>> {
    override fun call(): List<AlarmData> = viewModel.alarmController.getSortedAlarms()
}

/** Shows the loaded alarms. */
class AlarmsLoadedHandler(private val viewModel: AlarmViewModel) : (List<AlarmData>) -> Unit {
    override fun invoke(alarms: List<AlarmData>) = viewModel.alarmsLoading.postValue(Resource.ResourceSuccess(alarms))
}

/** Shows the error state when loading or changing the alarms failed. */
class ErrorHandler(private val viewModel: AlarmViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.alarmsLoading.postValue(Resource.AlarmListError(error))
}

/** Hides the fix-permissions banner once nothing needs to change. */
class HasPermissionsForwarder(private val viewModel: AlarmViewModel) : (Boolean) -> Unit {
    override fun invoke(needsChange: Boolean) {
        viewModel.hasPermissions.value = !needsChange
    }
}
