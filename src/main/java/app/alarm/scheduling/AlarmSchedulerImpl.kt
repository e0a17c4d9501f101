/*
 * Schedules, snoozes and cancels alarms as AlarmManager alarm clocks. Each alarm fires a broadcast
 * to AlarmReceiver through a PendingIntent whose request code is the alarm id. Scheduling the same
 * id again therefore replaces the earlier intent, and cancelAlarm can find it by id alone. The
 * alarm clock info also carries a PendingIntent that opens SplashActivity. If the AlarmManager
 * service is unavailable, every call does nothing.
 */
package app.alarm.scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.alarm.repository.AlarmScheduler
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import com.garlano.alarm.radio.framework.system.AlarmReceiver
import com.garlano.alarm.radio.ui.screens.SplashActivity
import java.util.Calendar

class AlarmSchedulerImpl(private val context: Context) : AlarmScheduler {

    companion object {
        /**
         * One fixed code shared by every open-app intent, so each new one replaces the previous
         * one.
         */
        private const val requestCode = 2457
        const val ARG_ID = "ARG_ID"
        const val ARG_SNOOZE_COUNTER = "ARG_SNOOZE_COUNTER"
    }

    private val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)

    /**
     * Fires snoozeTime minutes from now, so a call at 09:00 with snoozeTime 5 rings at 09:05 and
     * carries snoozeCounter to the receiver.
     */
    override fun snoozeAlarm(onId: Int, snoozeTime: Int, snoozeCounter: Int) {
        val alarmTime = Calendar.getInstance().apply {
            add(Calendar.MINUTE, snoozeTime)
        }.timeInMillis

        alarmManager?.setAlarmClock(
            AlarmManager.AlarmClockInfo(alarmTime, buildOpenAppIntent()),
            buildAlarmIntent(onId, snoozeCounter)
        )
    }

    override fun scheduleAlarm(id: Int, timeParameters: AlarmTimeParameters) {
        val calendar = Calendar.getInstance()
        // The next trigger time is computed from the current clock; the Calendar only holds that
        // value.
        timeParameters.nextTimeMillis(System.currentTimeMillis()).let(calendar::setTimeInMillis)

        alarmManager?.setAlarmClock(
            AlarmManager.AlarmClockInfo(calendar.timeInMillis, buildOpenAppIntent()),
            buildAlarmIntent(id)
        )
    }

    override fun cancelAlarm(id: Int) {

        val intent = Intent(context, AlarmReceiver::class.java)

        // FLAG_NO_CREATE returns null when no broadcast intent exists for this id, so cancelling
        // an unknown id does nothing; extras are not part of the match.
        val alarmReceiver: PendingIntent? =
            PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE)

        alarmManager?.run {
            alarmReceiver?.let { cancel(it) }
        }

    }

    private fun buildOpenAppIntent(): PendingIntent {

        val intent = Intent(context, SplashActivity::class.java)

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun buildAlarmIntent(id: Int, snoozeCounter: Int? = null): PendingIntent {

        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra(ARG_ID, id)
            // The counter extra is added only for snoozes, so a freshly scheduled alarm arrives
            // without it.
            snoozeCounter?.let { counter -> putExtra(ARG_SNOOZE_COUNTER, counter) }
        }

        // FLAG_CANCEL_CURRENT drops any existing intent for this id first, so the new extras
        // replace the old ones.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

}
