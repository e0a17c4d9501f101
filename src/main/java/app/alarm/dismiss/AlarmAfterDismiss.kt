/*
 * Dismissal either has no follow-up or a follow-up carrying a station id.
 */
package app.alarm.dismiss

sealed class AlarmAfterDismiss {
    object Disabled : AlarmAfterDismiss()
    data class Enabled(val stationId: Long) : AlarmAfterDismiss()
}
