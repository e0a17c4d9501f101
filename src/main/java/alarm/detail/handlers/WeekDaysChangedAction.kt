/*
 * Rebuilds the alarm's repeat days from the labels currently checked in the weekdays preference
 * and stores them in the alarm's time parameters. It reads the whole checked set on every call
 * rather than a single toggled day.
 */
package alarm.detail.handlers

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters.WeekDay as Weekday
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import radio.alarm.clock.R
import java.util.EnumSet

/**
 * Updates the current alarm timeParameters weekDays with the [Weekday] set
 * checked on the weekdays preference
 */
internal class WeekDaysChangedAction(
        val fragment: AlarmDetailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.apply {
            // Starting from an empty EnumSet means no checked labels gives an alarm with no week
            // days, and duplicate labels collapse into one day. Iteration follows the enum's
            // declaration order.
            val selectedDays = EnumSet.noneOf(Weekday::class.java)
            fragment.binding.weekDays.checkedAndroidItems.forEach {
                // Labels are matched against localized strings fetched on each call. An unknown
                // label throws IllegalArgumentException before the alarm is reassigned, so a
                // partial set is never stored.
                val day = when (it) {
                    fragment.getString(R.string.alarm_weekdays_monday) -> Weekday.Monday
                    fragment.getString(R.string.alarm_weekdays_tuesday) -> Weekday.Tuesday
                    fragment.getString(R.string.alarm_weekdays_wednesday) -> Weekday.Wednesday
                    fragment.getString(R.string.alarm_weekdays_thursday) -> Weekday.Thursday
                    fragment.getString(R.string.alarm_weekdays_friday) -> Weekday.Friday
                    fragment.getString(R.string.alarm_weekdays_saturday) -> Weekday.Saturday
                    fragment.getString(R.string.alarm_weekdays_sunday) -> Weekday.Sunday
                    else -> throw IllegalArgumentException("Unrecognized weekday => $it")
                }

                selectedDays.add(day)
            }

            // Only weekDays changes, and hour and minute stay as they were. For example, checked
            // Monday and Friday labels yield {Monday, Friday}.
            alarm = alarm.copy(
                    timeParameters = alarm.timeParameters.copy(weekDays = selectedDays)
            )
        }
    }

}
