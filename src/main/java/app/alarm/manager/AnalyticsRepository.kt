/*
 * Sends named analytics events to every EventLogger in the list. Sound usage is chosen by the
 * sound's subtype, so each of the four AlarmSound kinds has its own event name. Any other subtype
 * would make the when expression fail to compile.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmSound
import app.alarm.dismiss.DismissAction
import app.analytics.EventLogger
import app.util.trackEvent

class AnalyticsRepository(
    val dataSources: List<EventLogger>
) {
    fun logDismiss(dismissAction: DismissAction) {
        dataSources.forEach { trackEvent(it, "ALARM_USING_DISMISS_TOUCH") }
    }

    fun logSoundUsed(alarmSound: AlarmSound) {
        val event = when (alarmSound) {
            is AlarmSound.RadioStation -> "ALARM_USING_SOUND_RADIO"
            is AlarmSound.Ringtone2    -> "ALARM_USING_SOUND_RINGTONE"
            is AlarmSound.RelaxSound   -> "ALARM_USING_SOUND_RELAX_SOUND"
            is AlarmSound.DeviceSong   -> "ALARM_USING_SOUND_DEVICE_SONG"
        }

        dataSources.forEach { trackEvent(it, event) }
    }
}
