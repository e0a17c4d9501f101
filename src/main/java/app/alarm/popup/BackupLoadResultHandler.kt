/*
 * Shows the system fallback sound in the presenter's view once the backup loads and, outside
 * preview mode, records the fallback as an alarm event and sends a failure event to each tracker.
 */
package app.alarm.popup

import app.alarm.manager.AlarmEventLogger
import app.ringtone.model.SystemRingtoneData
import app.util.trackEvent

internal class BackupLoadResultHandler(
        private val owner: AlarmPopupPresenter
) : (SystemRingtoneData) -> Unit {

    override fun invoke(systemRingtoneData: SystemRingtoneData) {
        owner.view.showFallbackRingtone(systemRingtoneData)
        // Preview runs show the sound but log and track nothing.
        if (!owner.isPreview) {
            owner.eventsRepository.logAlarmEvent(
                    owner.getAlarmId().toString(),
                    System.currentTimeMillis(),
                    AlarmEventLogger.AlarmEvent.AlarmSoundUseSystemBackup
            )
            for (tracker in owner.alarmEventSource.dataSources) {
                tracker.trackEvent("ALARM_FIRED_FAILURE")
            }
        }
    }
}
