/*
 * A serializable sleep timer record for the UI. id defaults to null, and duration and timeLeft
 * share one type.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.entities

import kotlinx.serialization.Serializable

@Serializable
data class PresentationSleepTimerData(
    val id: Int? = null,
    val type: PresentationSleepTimerSoundType,
    val duration: PresentationSleepTimerDuration,
    val timeLeft: PresentationSleepTimerDuration,
    val volume: Int,
    val volumeFadeOut: Boolean,
    val name: String,
)
