/*
 * Holds one immutable alarm configuration in which every field except name has a default, so a new
 * alarm needs only a name. A null id marks an alarm that has no id assigned yet. Changes are made
 * by copying the object.
 */
package app.alarm.dismiss

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import com.garlano.alarm.radio.domain.alarm.Snooze
import java.util.EnumSet

data class AlarmData(
    val id: Int? = null,
    val enabled: Boolean = true,
    val type: AlarmSound = AlarmSound.RadioStation(395049),
    val timeParameters: AlarmTimeParameters = AlarmTimeParameters(7, 0, EnumSet.noneOf(AlarmTimeParameters.WeekDay::class.java)),
    val volume: Int = 6,
    val vibration: Boolean = true,
    val dismissAction: DismissAction = DismissAction.Touch,
    val snooze: Snooze = Snooze(true, 10, 3),
    val afterDismiss: AlarmAfterDismiss = AlarmAfterDismiss.Disabled,
    val name: String,
    val volumeFadeIn: Boolean = true,
    val ringDurationMinutes: Int = 5,
    val flashlight: Boolean = false,
    val colorTransitions: Boolean = false,
) {
    /**
     * An empty companion object still lets extension functions be declared on AlarmData.Companion
     * and called as AlarmData.something().
     */
    companion object
}
