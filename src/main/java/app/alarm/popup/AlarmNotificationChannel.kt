/*
 * Holds a notification channel id made from the popup service's simple class name plus "Channel".
 */
package app.alarm.popup

import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupService

internal object AlarmNotificationChannel {
    val channelId = AlarmPopupService::class.java.simpleName + "Channel"
}
