/*
 * Posts a loading state and then reads the alarm by id from the controller. A null id or a missing
 * alarm throws instead of returning.
 */
package app.alarm.popup

import app.ui.base.Resource
import app.alarm.dismiss.AlarmData
import java.util.concurrent.Callable

internal class LoadAlarmCallable<in T>(
    private val presenter: AlarmPopupViewModel,
    private val alarmId: Int?,
) : Callable<AlarmData> {
    /**
     * Load alarm from controller.
     */
    override fun call(): AlarmData {
        presenter.mutableState.postValue(Resource.ResourceLoading)
        return presenter.alarms.getAlarm(alarmId!!)!!
    }
}
