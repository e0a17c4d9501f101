/*
 * Holds one alarm in memory. getAlarm ignores the id, returns that alarm and throws if none is
 * set. Rescheduling and snoozing do nothing.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmData

class SingleAlarmController : AlarmActions {
    var alarm: AlarmData? = null

    override fun getAlarm(alarmId: Int): AlarmData {
        return alarm!!
    }

    override fun rescheduleAlarm(alarmId: Int) {
        // no-op
    }

    override fun snoozeAlarm(alarmId: Int, duration: Int, repeats: Int) {
        // no-op
    }
}
