package app.alarm.popup

import app.alarm.manager.AlarmEventLogger

/**
 * Snoozes the alarm and logs the snooze event.
 */
internal class SnoozeAlarmRunnable(
    private val parent: AlarmPopupPresenter,
    private val alarmId: Int,
    private val durationMinutes: Int,
    private val snoozeCounter: Int,
    private val timestamp: Long
) : Runnable {

    /**
     * Schedules the next snooze, then logs it unless this is a preview.
     */
    override fun run() {
        // Each snooze passes on a counter one higher than this run's, so the count only grows.
        parent.alarms.snoozeAlarm(alarmId, durationMinutes, snoozeCounter + 1)
        parent.run {
            // Logs the timestamp given at construction, not the time this runs.
            if (!isPreview) eventsRepository.logAlarmEvent(
                getAlarmId().toString(), timestamp, AlarmEventLogger.AlarmEvent.Snooze
            )
        }
    }
}
