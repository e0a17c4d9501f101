/*
 * Holds one alarm's settings as an immutable, serializable value, where only sound type and name
 * must be given and every other field has a default, such as a 7:00 time with no weekdays.
 */
package com.garlano.alarm.radio.ui.screens.alarm.entities

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import app.alarm.dismiss.DismissAction
import com.garlano.alarm.radio.domain.alarm.Snooze
import java.util.EnumSet
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin builds a serializer from this class, so each property type,
 * such as AlarmTimeParameters and Snooze, must be serializable too, and Json leaves out values
 * equal to their defaults unless encodeDefaults is on.
 */
@Serializable
data class PresentationAlarmData(
    val id: Int? = null,
    val enabled: Boolean = true,
    val type: PresentationAlarmSoundType,
    val timeParameters: AlarmTimeParameters =
        AlarmTimeParameters(
            7,
            0,
            EnumSet.noneOf(AlarmTimeParameters.WeekDay::class.java),
        ),
    val volume: Int = 10,
    val vibration: Boolean = true,
    val dismissAction: DismissAction = DismissAction.Touch,
    val snooze: Snooze = Snooze(true, 10, 3),
    val afterDismiss: PresentationStationAfterDismiss = PresentationStationAfterDismiss.Disabled,
    val name: String,
    val volumeFadeIn: Boolean = true,
    val ringDurationMinutes: Int = 5,
    val flashlight: Boolean = false,
    val colorTransitions: Boolean = false,
)
