/*
 * Storage of sleep-timer entries: reading, saving, bulk deletion and an existence check.
 */
package app.alarm.repository

import app.sleep.model.SleepTimerData

interface AlarmReader {
    fun getAlarms(): List<SleepTimerData>
    fun getAlarm(alarmId: Int): SleepTimerData
    fun deleteAlarms(ids: Set<Int>)
    fun hasAlarms(): Boolean
    fun saveAlarm(alarm: SleepTimerData)
}
