/*
 * Firebase Analytics logger that sets the DEVICE_PLATFORM user property once at construction, then
 * passes each event straight to Firebase.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

@Suppress("unused")
class FirebaseEventLogger(private val applicationContext: Context) : EventLogger {

  private val analytics = FirebaseAnalytics.getInstance(applicationContext)

  init {
    analytics.setUserProperty("DEVICE_PLATFORM", "google")
  }

  override fun logEvent(eventName: String, params: Bundle?) {
    analytics.logEvent(eventName, params)
  }
}
