/*
 * Receives an alarm broadcast, logs an AlarmReceiverOpened event and starts the alarm popup
 * service for the alarm id and snooze count carried in the intent.
 */
package com.garlano.alarm.radio.framework.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.alarm.manager.AlarmEventLogger
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupService
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.Date

class AlarmReceiver : BroadcastReceiver(), KoinComponent {

	private val statsStore: AlarmEventLogger by inject()

	override fun onReceive(context: Context?, intent: Intent?) {
		val updateTime = System.currentTimeMillis()
		Timber.w("onReceive() was called at ${Date(updateTime)}")

		if (context != null && intent != null) {
			// The id is null when the ARG_ID extra is absent; the event is still logged, with the
			// id string "null", but no popup service starts.
			val id = if (intent.hasExtra("ARG_ID")) intent.getIntExtra("ARG_ID", 0) else null
			val snoozeCounter = intent.getIntExtra("ARG_SNOOZE_COUNTER", 0)
			statsStore.logAlarmEvent(id.toString(), updateTime, AlarmEventLogger.AlarmEvent.AlarmReceiverOpened)
			id?.let {
				val popupIntent = AlarmPopupService.createStartIntent(context, it, false, snoozeCounter)
				// From API 26 a service started from the background must be started as a
				// foreground service.
				if (Build.VERSION.SDK_INT >= 26) {
					context.startForegroundService(popupIntent)
				} else {
					context.startService(popupIntent)
				}
			}
		}
	}
}
