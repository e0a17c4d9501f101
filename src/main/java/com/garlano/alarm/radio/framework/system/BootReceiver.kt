/*
 * Reschedules every active stored alarm after a boot broadcast, through an injected
 * AlarmController that exposes the data source, the scheduler and an optional event logger.
 */
package com.garlano.alarm.radio.framework.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.manager.AlarmController
import app.alarm.manager.AlarmEventLogger
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Attached to LOCKED_BOOT_COMPLETED, BOOT_COMPLETED intents, reschedules the stored alarms
 */
class BootReceiver : BroadcastReceiver(), KoinComponent {

	/**
	 * Koin builds the controller with the AlarmEventLogger passed as a parameter.
	 */
	private val lazyStore: AlarmController by inject { parametersOf(get<AlarmEventLogger>()) }

	override fun onReceive(context: Context?, intent: Intent?) {
		Timber.d("onReceive() was activated with action: ${intent?.action}")

		// LOCKED_BOOT_COMPLETED arrives before the user unlocks a direct-boot device and
		// BOOT_COMPLETED arrives later, so one boot can deliver both actions.
		if (intent?.action == Intent.ACTION_BOOT_COMPLETED ||
			intent?.action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {
			val controller = lazyStore
			// runs only once per controller instance
			if (!controller.reschedulePending) {
				// The flag is set before the loop, so when both boot actions arrive the second one
				// finds it already set and schedules nothing.
				controller.reschedulePending = true
				for (alarm in controller.dataSource.getActiveAlarms()) {
					// The time is taken per alarm and is logged as that alarm's reschedule time.
					val now = System.currentTimeMillis()
					// Assumes every active alarm has a non-null id.
					controller.scheduler.scheduleAlarm(alarm.id!!, alarm.timeParameters)
					controller.eventLogger?.logScheduled(alarm, alarm.id, now, AlarmEventLogger.ScheduleType.RescheduleAfterReboot)
				}
			}
		}
	}
}
