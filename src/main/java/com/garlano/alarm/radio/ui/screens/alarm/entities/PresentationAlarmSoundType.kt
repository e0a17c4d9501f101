/*
 * Models the sound an alarm plays as one of four serializable variants, each pairing an id with a
 * display name; station and device-song ids are Long, ringtone and relax-sound ids are Int.
 */
package com.garlano.alarm.radio.ui.screens.alarm.entities

import kotlinx.serialization.Serializable

/**
 * Marking the sealed parent serializable lets kotlinx.serialization encode any variant
 * polymorphically, recording which subclass was stored so it decodes back to the same type.
 */
@Serializable
sealed class PresentationAlarmSoundType {
    @Serializable
    data class RadioStation(val stationId: Long, val name: String): PresentationAlarmSoundType()

    @Serializable
    data class Ringtone(
        val id: Int,
        val name: String
    ): PresentationAlarmSoundType()

    @Serializable
    data class RelaxSound(
        val id: Int,
        val name: String
    ): PresentationAlarmSoundType()

    @Serializable
    data class DeviceSong(
        val id: Long,
        val name: String
    ): PresentationAlarmSoundType()
}
