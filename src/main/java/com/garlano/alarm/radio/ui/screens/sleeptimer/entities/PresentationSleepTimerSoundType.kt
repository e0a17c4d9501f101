/*
 * Serializable sealed set of what a sleep timer can play: a radio station, relax sound or device
 * song, each with an id and name; relax sounds use Int ids.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class PresentationSleepTimerSoundType {
    @Serializable
    data class RadioStation(val id: Long, val name: String) : PresentationSleepTimerSoundType()
    @Serializable
    data class RelaxSound(val id: Int, val name: String) : PresentationSleepTimerSoundType()
    @Serializable
    data class DeviceSong(val id: Long, val name: String) : PresentationSleepTimerSoundType()
}
