/*
 * Orders alarm times by time of day only, ignoring the weekday set.
 */
package app.alarm.dismiss

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters

object AlarmTimeComparator : Comparator<AlarmTimeParameters> {
    /**
     * The hour decides first, and the minute only breaks ties, so 7:59 sorts before 8:00 and equal
     * hour and minute give 0.
     */
    override fun compare(o1: AlarmTimeParameters, o2: AlarmTimeParameters): Int {
        val hourCompare = o1.hour.compareTo(o2.hour)
        return if (hourCompare == 0) {
            o1.minute.compareTo(o2.minute)
        } else {
            hourCompare
        }
    }
}
