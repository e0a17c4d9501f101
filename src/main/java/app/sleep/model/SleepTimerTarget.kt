/*
 * Identifies what a sleep timer targets, such as a radio station, relax sound or device song, by
 * id.
 */
package app.sleep.model

sealed class SleepTimerTarget {
    data class RadioStation(val stationId: Long) : SleepTimerTarget()
    data class RelaxSound(val id: Int) : SleepTimerTarget()
    data class DeviceSong(val id: Long) : SleepTimerTarget()
}
