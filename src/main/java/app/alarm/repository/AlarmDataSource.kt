/*
 * Storage of alarms: reading, saving, inserting (which returns an id), deleting in bulk, toggling
 * enabled, and listing the active ones.
 */
package app.alarm.repository

import app.alarm.dismiss.AlarmData

interface AlarmDataSource {
    fun getAllAlarms(): List<AlarmData>
    fun getAlarm(alarmId: Int): AlarmData
    fun deleteAlarms(ids: Set<Int>)
    fun hasAlarms(): Boolean
    fun saveAlarm(alarm: AlarmData)
    fun getActiveAlarms(): List<AlarmData>
    fun setAlarmEnabled(alarmId: Int, enabled: Boolean)
    fun insertAlarm(alarm: AlarmData): Int
}
