/*
 * Orders alarms by their next ring time after a fixed reference instant, so the alarm that rings
 * soonest comes first.
 */
package app.alarm.manager

import app.alarm.dismiss.AlarmData

class NextAlarmComparator(
    private val timeMillis: Long
) : Comparator<AlarmData> {

    override fun compare(a1: AlarmData, a2: AlarmData): Int {
        val t1 = a1.timeParameters.nextTimeMillis(timeMillis)
        val t2 = a2.timeParameters.nextTimeMillis(timeMillis)
        return if (t1 < t2) -1 else if (t1 == t2) 0 else 1
    }
}
