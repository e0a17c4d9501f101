/*
 * Tracks which stored sleep-timer entry is active and drives the countdown for it. The active id
 * must be set before stopping. Stopping halts the countdown and clears the id. It then saves the
 * entry with its remaining time reset to its full duration.
 */
package app.alarm.manager

import app.alarm.repository.AlarmReader
import app.alarm.repository.CountdownTimer
import app.sleep.model.SleepTimerData

class SleepTimer(
    val dataSource: AlarmReader,
    val countdownTimer: CountdownTimer,
    val analyticsRepository: AnalyticsRepository
) {
    var sleepTimerAlarmId: Int? = null

    val sleepTimerAlarm: SleepTimerData? get() {
        return sleepTimerAlarmId?.let { dataSource.getAlarm(it) }
    }

    fun getAlarm(alarmId: Int): SleepTimerData? {
        return dataSource.getAlarm(alarmId)
    }

    fun stopSleepTimer() {
        // Calling stop with no active id throws instead of silently doing nothing.
        val alarmId = sleepTimerAlarmId ?: throw RuntimeException("Sleep timer not initialized")
        countdownTimer.stop()
        sleepTimerAlarmId = null
        val alarmData = dataSource.getAlarm(alarmId)
        // For a duration of 30 with 12 left, the saved entry gets a timeLeft of 30.
        dataSource.saveAlarm(alarmData.copy(timeLeft = alarmData.duration))
    }
}
