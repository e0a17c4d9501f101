package app.alarm.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.dismiss.AlarmData
import app.alarm.manager.AlarmController
import app.alarm.manager.AlarmEventLogger
import app.alarm.manager.NextAlarmComparator
import app.alarm.repository.permissions.PermissionSource
import app.livedata.SingleLiveEvent
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * State of the alarm list: the stored alarms sorted by time, the next enabled alarm to ring, and whether the
 * reliability permissions are granted.
 */
class AlarmViewModel(private val permissionSource: PermissionSource) : BaseViewModel(), KoinComponent {
    val alarmController: AlarmController by inject { parametersOf(get<AlarmEventLogger>()) }
    val disposables = CompositeDisposable()

    val alarmsLoading: MutableLiveData<Resource<List<AlarmData>>> = MutableLiveData(Resource.ResourceLoading)
    val nextAlarm: MutableLiveData<AlarmData?> = MutableLiveData()
    val hasPermissions: MutableLiveData<Boolean> = MutableLiveData()
    /** Asks the screen to explain the permissions, sent when an alarm is switched on while they are missing. */
    val uiEvents: LiveData<Unit> get() = permissionDialogEvents
    private val permissionDialogEvents = SingleLiveEvent<Unit>()

    /** True when overlays or the battery-optimisation exemption are still missing. */
    fun needsToChangePermissions(): Single<Boolean> =
        Single.zip(permissionSource.overlaysEnabled(), permissionSource.isBatterySaverDisabled(),
            BiFunction<Boolean, Boolean, Boolean> { overlays, batterySaverDisabled -> !(overlays && batterySaverDisabled) })
            .subscribeOn(Schedulers.io())

    /** Recomputes the enabled alarm that rings soonest from now. */
    fun updateNextAlarm() {
        disposables.add(Single.fromCallable {
            val comparator = NextAlarmComparator(System.currentTimeMillis())
            listOfNotNull(alarmController.dataSource.getActiveAlarms().minWithOrNull(comparator))
        }.subscribeOn(Schedulers.io()).subscribeBy(onError = ErrorHandler(this), onSuccess = { nextAlarm.postValue(it.firstOrNull()) }))
    }

    /** Stores the switch state, then arms or cancels the alarm and refreshes the list and the next alarm. */
    fun setAlarmEnabled(alarmId: Int, enabled: Boolean) {
        if (enabled && hasPermissions.value == false) {
            permissionDialogEvents.value = Unit
        }
        disposables.add(Single.fromCallable {
            val now = System.currentTimeMillis()
            alarmController.dataSource.setAlarmEnabled(alarmId, enabled)
            val alarm = alarmController.getAlarm(alarmId)
            if (enabled) {
                alarmController.scheduler.scheduleAlarm(alarmId, alarm.timeParameters)
                alarmController.eventLogger?.logScheduled(alarm, alarmId, now, AlarmEventLogger.ScheduleType.ToggleSwitch)
            } else {
                alarmController.scheduler.cancelAlarm(alarmId)
                alarmController.eventLogger?.logUnscheduled(alarmId, now, false)
            }
            alarmController.getSortedAlarms()
        }.subscribeOn(Schedulers.io()).subscribeBy(onError = ErrorHandler(this), onSuccess = {
            AlarmsLoadedHandler(this).invoke(it)
            updateNextAlarm()
        }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
