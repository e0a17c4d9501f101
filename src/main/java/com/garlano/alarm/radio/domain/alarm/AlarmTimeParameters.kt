/*
 * Computes when an alarm set for a fixed hour and minute, optionally repeating on chosen weekdays,
 * should next fire after a given current time in milliseconds. nextTimeMillis does the calculation
 * with a Calendar in the default time zone, and nextAlarmDateTime converts that timestamp to a
 * ZonedDateTime in the same zone. format renders only the hour and minute, and WeekDaysSerializer
 * handles the weekday set during serialization.
 */
package com.garlano.alarm.radio.domain.alarm

import app.alarm.manager.AlarmController
import app.alarm.serial.WeekDaysSerializer
import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.EnumSet

/**
 * The data class with alarm parameters
 */
@Serializable
data class AlarmTimeParameters(
    val hour: Int,
    val minute: Int,
    @Serializable(with = WeekDaysSerializer::class)
    val weekDays: EnumSet<WeekDay>
) {
    fun nextAlarmDateTime(
        currentTimeMillis: Long
    ): ZonedDateTime {
        val zoneId = ZoneId.systemDefault()
        return Instant.ofEpochMilli(nextTimeMillis(currentTimeMillis))
            .atZone(zoneId)
    }

    fun nextTimeMillis(
        currentTimeMillis: Long
    ): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        // Moves the calendar to the alarm time on the current day, with seconds and milliseconds
        // cleared, so comparisons with currentTimeMillis are exact.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        if (weekDays.isEmpty()) {
            // Simple alarm with no repeats
            // If the time has already passed today, set it for tomorrow
            if (calendar.timeInMillis < currentTimeMillis) {
                // The check before this is strict, so an alarm time equal to now returns now. For
                // example, at 08:30 an alarm for 07:00 gives 07:00 tomorrow.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            return calendar.timeInMillis
        } else {
            // Repeated alarm
            // If a day in the weekDays matches today and the alarm did not
            // fire yet, then it is today as well
            val weekdays = weekDays
                .map { weekday ->
                    when (weekday) {
                        WeekDay.Monday -> Calendar.MONDAY
                        WeekDay.Tuesday -> Calendar.TUESDAY
                        WeekDay.Wednesday -> Calendar.WEDNESDAY
                        WeekDay.Thursday -> Calendar.THURSDAY
                        WeekDay.Friday -> Calendar.FRIDAY
                        WeekDay.Saturday -> Calendar.SATURDAY
                        WeekDay.Sunday -> Calendar.SUNDAY
                        else -> throw NullPointerException("Unrecognized weekday")
                    }
                }
            // Eight iterations cover today and the seven following days, so a weekday whose time
            // already passed today is found one week later. For example, with Monday only, now
            // Monday 09:00 and an alarm at 07:00, the loop returns next Monday when i is 7.
            for (i in 0..7) {
                val dw = calendar.get(Calendar.DAY_OF_WEEK)
                if (weekdays.contains(dw) && calendar.timeInMillis >= currentTimeMillis) {
                    return calendar.timeInMillis
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        throw RuntimeException("Could not calculate alarm timestamp for ${AlarmController::class.java.simpleName}")
    }

    fun format(formatter: DateTimeFormatter): String {
        // LocalTime.of throws DateTimeException if hour or minute is out of range.
        return LocalTime.of(hour, minute, 0).format(formatter)
    }

    enum class WeekDay {
        Monday,
        Tuesday,
        Wednesday,
        Thursday,
        Friday,
        Saturday,
        Sunday
    }
}
