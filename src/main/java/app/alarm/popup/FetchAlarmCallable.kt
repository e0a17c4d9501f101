/*
 * Reschedules the alarm by id and then returns its data from the controller. A null id or a
 * missing alarm throws NullPointerException.
 */
package app.alarm.popup

import app.alarm.dismiss.AlarmData
import java.util.concurrent.Callable

internal class FetchAlarmCallable<in T>(
    private val presenter: AlarmPopupPresenter,
    private val alarmId: Int?
) : Callable<AlarmData> {
    /**
     * Load alarm from controller.
     */
    override fun call(): AlarmData {
        presenter.alarms.run {
            rescheduleAlarm(alarmId!!)
            return getAlarm(alarmId)!!
        }
    }
}
