/*
 * Holds a serializable sleep timer length as hours, minutes and seconds, converting it to a total
 * second count, an "HH:MM:SS" string, and back from seconds.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.entities

import kotlinx.serialization.Serializable

@Serializable
data class PresentationSleepTimerDuration(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {

    /**
     * Long arithmetic keeps large hour counts from overflowing Int; 1h 30m 5s gives 5405.
     */
    val totalSeconds: Long
        get() = (hours * 3600L) + (minutes * 60L) + seconds

    override fun toString(): String = formatTime(hours, minutes, seconds)

    companion object {
        fun formatTime(hours: Int, minutes: Int, seconds: Int): String =
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        
        // Hours are not wrapped at 24, so 90061 seconds gives 25:01:01.
        fun fromSeconds(totalSeconds: Long): PresentationSleepTimerDuration {
            val hours = (totalSeconds / 3600).toInt()
            val minutes = ((totalSeconds % 3600) / 60).toInt()
            val seconds = (totalSeconds % 60).toInt()
            return PresentationSleepTimerDuration(hours, minutes, seconds)
        }
    }
}
