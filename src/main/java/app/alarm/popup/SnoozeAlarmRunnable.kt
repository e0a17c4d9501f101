package app.alarm.popup

import app.alarm.manager.AlarmEventLogger

/**
 * Snoozes the alarm and logs the snooze event.
 */
internal class SnoozeAlarmRunnable(
    private val parent: AlarmPopupPresenter,
    private val hour: Int,
    private val minute: Int,
    private val attempt: Int,
    private val timestamp: Long
) : Runnable {

    /**
     * Schedules the next snooze, then logs it unless this is a preview.
     */
    override fun run() {
        // Each snooze passes on one more attempt than this run had, so the count only grows.
        parent.alarms.snoozeAlarm(hour, minute, attempt + 1)
        parent.run {
            // Logs the timestamp given at construction, not the time this runs.
            if (!isPreview) eventsRepository.logAlarmEvent(
                getAlarmId().toString(), timestamp, AlarmEventLogger.AlarmEvent.Snooze
            )
        }
    }
}
