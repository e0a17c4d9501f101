/*
 * Sends alarm lifecycle records to a cloud client under a per-user events path. Every method first
 * reads the signed-in user id and does nothing when it is null. Each event is stored under a fresh
 * key made from the event time in seconds and a random suffix. The user id only forms the path.
 * Scheduling events flatten the alarm's settings into strings, such as the ring time, weekdays and
 * snooze. Granted permissions are also added as a string.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmData
import app.alarm.repository.cloud.CloudAuth
import app.alarm.repository.cloud.CloudClient
import app.alarm.repository.permissions.PermissionSource
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import java.security.SecureRandom
import java.util.Date
import java.util.Random

class AlarmEventLogger(
    val cloud: CloudClient,
    val cloudAuth: CloudAuth,
    val permissions: PermissionSource
) {
    /**
     * Key suffixes are 20 characters drawn from the 62-character alphabet below, using
     * SecureRandom.
     */
    private val idLength = 20
    private val idAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random: Random = SecureRandom()

    /**
     * Builds a key such as "1700000123=" followed by 20 random characters, from now =
     * 1700000123456 ms.
     */
    fun createEventKey(now: Long): String {
        val text = StringBuilder(idLength)

        // nextInt(62) yields 0 to 61, so every index of the alphabet can be picked.
        val maxRandom = idAlphabet.length
        repeat(idLength) {
            val randomIndex = random.nextInt(maxRandom)
            val randomChar = idAlphabet[randomIndex]
            text.append(randomChar)
        }
        // Integer division drops the milliseconds, so 1999 ms gives "1".
        return "${(now / 1000)}=$text"
    }

    enum class ScheduleType {
        ToggleSwitch,
        Created,
        Edited,
        RescheduleAfterReboot
    }

    enum class AlarmEvent {
        AlarmReceiverOpened,
        AlarmServiceCreated,
        AlarmServiceReceivedStartCommand,
        PopupActivityOpened,
        AlarmIdNull,
        AlarmDataNotFound,
        AlarmDataLoaded,
        AlarmSoundFailed,
        AlarmSoundUseSystemBackup,
        AlarmBackupSuccess,
        AlarmSoundSuccess,
        Snooze
    }

    private val infoId = "ALARMS-V2"
    /**
     * For user id "u1" the path is "ALARMS-V2/u1/events".
     */
    fun getEventsPath(userId: String) = "$infoId/$userId/events"

    /**
     * The client's userId argument receives the generated event key, and the real user id goes
     * only into the path.
     */
    fun logAlarmEvent(alarmId: String, now: Long, progress: AlarmEvent) {
        cloudAuth.userId?.let { userId ->
            cloud.logEvent(
                infoId = getEventsPath(userId),
                userId = createEventKey(now),
                eventProperties = hashMapOf(
                    "eventType" to "FIRED",
                    "timeNow" to Date(now),
                    "alarmId" to alarmId,
                    "progress" to (progress.name),
                )
            )
        }
    }

    /**
     * An empty weekday set is logged as "1". Otherwise each day maps to a short code and the codes
     * are joined with ", ", so {Monday, Friday} gives "M, F".
     */
    fun logScheduled(alarm: AlarmData, alarmId: Int, now: Long, scheduleType: ScheduleType) {
        cloudAuth.userId?.let { userId ->
            val weekdays = with(alarm.timeParameters.weekDays) {
                if (isEmpty()) "1"
                else map {
                    when (it) {
                        AlarmTimeParameters.WeekDay.Monday    -> "M"
                        AlarmTimeParameters.WeekDay.Tuesday   -> "Tu"
                        AlarmTimeParameters.WeekDay.Wednesday -> "W"
                        AlarmTimeParameters.WeekDay.Thursday  -> "Th"
                        AlarmTimeParameters.WeekDay.Friday    -> "F"
                        AlarmTimeParameters.WeekDay.Saturday  -> "Sa"
                        AlarmTimeParameters.WeekDay.Sunday    -> "Su"
                        else -> throw NullPointerException("WeekDay enum value cannot be null!")
                    }
                }.joinToString()
            }

            // The ring time is formatted with "%d:%02d", so hour 7 and minute 5 give "7:05". The
            // next ring timestamp is computed from the same now as the event key.
            cloud.logEvent(
                infoId = getEventsPath(userId),
                userId = createEventKey(now),
                eventProperties = hashMapOf(
                    "eventType" to "SCHEDULED",
                    "alarmId" to alarmId,
                    "timeNow" to Date(now),

                    "ringTime" to String.format(
                        "%d:%02d",
                        alarm.timeParameters.hour,
                        alarm.timeParameters.minute
                    ),
                    "weekdays" to weekdays,
                    "nextAlarmTimestamp" to Date(alarm.timeParameters.nextTimeMillis(now)),
                    "permissions" to permissions.getGrantedPermissions().joinToString(),
                    "scheduleType" to scheduleType.name.uppercase(),

                    "duration" to "${alarm.ringDurationMinutes} min",
                    "volume" to "volume=${alarm.volume} + fadeIn=${alarm.volumeFadeIn}",
                    "vibration" to alarm.vibration.toString(),
                    "snooze" to with(alarm.snooze) {
                        // A snooze of 10 minutes and 3 repeats gives "10 mins + 3 repeats".
                        if (enabled) "$durationMinutes mins + $maxRepeats repeats"
                        else "DISABLED"
                    },
                    "sound" to alarm.type.toString(),
                )
            )
        }
    }

    /**
     * The deleted flag only selects the event type, DELETED or UNSCHEDULED.
     */
    fun logUnscheduled(alarmId: Int, now: Long, deleted: Boolean) {
        cloudAuth.userId?.let { userId ->
            cloud.logEvent(
                infoId = getEventsPath(userId),
                userId = createEventKey(now),
                eventProperties = hashMapOf(
                    "eventType" to if (deleted) "DELETED" else "UNSCHEDULED",
                    "alarmId" to alarmId,
                    "timeNow" to Date(now)
                )
            )
        }
    }

    /**
     * Unlike the events, this writes to the "ALARMS-V2" root under the real user id, and it stamps
     * the current time itself instead of taking a now value.
     */
    fun logLastEntered() {
        cloudAuth.userId?.let { userId ->
            cloud.setUserProperties(
                infoId = infoId,
                userId = userId,
                properties = hashMapOf("user.lastEntered" to Date())
            )
        }
    }
}
