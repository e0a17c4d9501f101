/*
 * Logs a named analytics event with optional parameters.
 */
package app.analytics

import android.os.Bundle

interface EventLogger {

  fun logEvent(eventName: String, params: Bundle?)
}
