package app.media.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Creates sleep timer intents for notifications to interact with the sleep timer
 * @property context the current [Context] to use
 */
class SleepTimerIntentFactory(val context: Context) {

    /**
     * Creates a [PendingIntent] with the specified [requestCode] and [cmd]
     */
    fun getPendingIntent(requestCode: Int, cmd: String): PendingIntent {
        val intent = Intent("INTENT_SLEEP_TIMER").putExtra("CMD", cmd)
        // An explicit package keeps the broadcast inside this app.
        intent.setPackage(context.applicationContext.packageName)
        // With FLAG_UPDATE_CURRENT, an existing intent with the same requestCode gets its CMD
        // replaced, so each command needs its own code.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
