/*
 * Alarm operations for a given id: snoozing, rescheduling after a ring and lookup.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmData

interface AlarmActions {
    fun snoozeAlarm(alarmId: Int, duration: Int, repeats: Int)
    fun rescheduleAlarm(alarmId: Int)

    fun getAlarm(alarmId: Int): AlarmData?
}
