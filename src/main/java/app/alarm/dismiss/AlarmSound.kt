/*
 * Closed set of sound sources for an alarm; stations and device songs use Long ids, the others use
 * Int.
 */
package app.alarm.dismiss

sealed class AlarmSound {
    data class RadioStation(val stationId: Long) : AlarmSound()
    data class RelaxSound(val id: Int) : AlarmSound()
    data class Ringtone2(val id: Int) : AlarmSound()
    data class DeviceSong(val id: Long) : AlarmSound()
}
