/*
 * Ties the alarm store to the scheduler and to the analytics loggers. Both rescheduling and
 * snoozing first read the alarm from the store. An alarm with an empty weekday set is then
 * disabled in the store. Listing sorts alarms by their time settings. New alarms are built with
 * fixed defaults and are not stored here.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.alarm.dismiss.AlarmTimeComparator
import app.alarm.repository.AlarmDataSource
import app.alarm.repository.AlarmScheduler
import app.util.trackEvent
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import java.util.EnumSet

/**
 * Helper class to access alarms from AlarmDataSource.
 */
class AlarmController(
    val dataSource: AlarmDataSource,
    val scheduler: AlarmScheduler,

    val eventLogger: AlarmEventLogger?,
    private val analyticsRepository: AnalyticsRepository

) : AlarmActions {
    var reschedulePending: Boolean = false

    /**
     * An empty weekday set means the alarm does not repeat, so it is disabled instead of being
     * handed to the scheduler again.
     */
    override fun rescheduleAlarm(alarmId: Int) {
        val alarmData = dataSource.getAlarm(alarmId)

        if (alarmData.timeParameters.weekDays.isEmpty()) {
            dataSource.setAlarmEnabled(alarmId, false)
        } else {
            scheduler.scheduleAlarm(alarmId, alarmData.timeParameters)
        }
    }

    /**
     * A non-repeating alarm is disabled in the store, but the snooze is still passed to the
     * scheduler.
     */
    override fun snoozeAlarm(alarmId: Int, duration: Int, repeats: Int) {
        val alarmData = dataSource.getAlarm(alarmId)

        if (alarmData.timeParameters.weekDays.isEmpty()) {
            dataSource.setAlarmEnabled(alarmId, false)
        }

        scheduler.snoozeAlarm(alarmId, duration, repeats)
        // Each logger held by the analytics repository receives the same event name.
        analyticsRepository.dataSources.forEach { trackEvent(it, "ALARM_SNOOZED") }
    }

    override fun getAlarm(alarmId: Int): AlarmData = dataSource.getAlarm(alarmId)

    fun getSortedAlarms(): List<AlarmData> {
        val alarms = dataSource.getAllAlarms()
        // Sorts by the stored time settings through AlarmTimeComparator, not by the next ring time
        // measured from now as NextAlarmComparator does.
        return alarms.sortedWith(compareBy(AlarmTimeComparator) { it.timeParameters })
    }

    // create new AlarmData with default values
    fun createAlarm(name: String, sound: AlarmSound): AlarmData {
        // Monday to Friday, so the new alarm repeats on weekdays.
        val defaultWeekDays = EnumSet.of(
            AlarmTimeParameters.WeekDay.Monday,
            AlarmTimeParameters.WeekDay.Tuesday,
            AlarmTimeParameters.WeekDay.Wednesday,
            AlarmTimeParameters.WeekDay.Thursday,
            AlarmTimeParameters.WeekDay.Friday
        )
        // The result has id 0, is disabled and rings at 7:00, with volume 6 and vibration on.
        return AlarmData(
            id = 0,
            enabled = false,
            type = sound,
            timeParameters = AlarmTimeParameters(
                hour = 7,
                minute = 0,
                weekDays = defaultWeekDays
            ),
            volume = 6,
            vibration = true,
            name = name
        )
    }
}
