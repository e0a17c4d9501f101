/*
 * Schedules and cancels alarm rings by id, and also schedules snoozes.
 */
package app.alarm.repository

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters

interface AlarmScheduler {
    fun snoozeAlarm(alarmId: Int, duration: Int, repeats: Int)
    fun scheduleAlarm(alarmId: Int, params: AlarmTimeParameters)
    fun cancelAlarm(alarmId: Int)
}
