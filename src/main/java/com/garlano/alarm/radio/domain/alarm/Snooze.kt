/*
 * Serializable snooze settings: an on/off flag, a duration in minutes and a maximum number of
 * repeats.
 */
package com.garlano.alarm.radio.domain.alarm

import kotlinx.serialization.Serializable

@Serializable
data class Snooze(
    val enabled: Boolean,
    val durationMinutes: Int,
    val maxRepeats: Int
) {

    companion object {

        /**
         * Preset with snoozing off and zero values.
         */
        @JvmField
        val DISABLED = Snooze(
            enabled = false,
            durationMinutes = 0,
            maxRepeats = 0
        )
    }
}
