/*
 * Enumerates the four dismissal methods an alarm can use; Touch is the AlarmData default.
 */
package app.alarm.dismiss

enum class DismissAction {
    Touch,
    Shake,
    DoubleTap,
    MathEquation
}
