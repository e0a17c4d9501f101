package app.common.util.error.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an error that was caught and handled (a non-fatal) with Crashlytics.
 */
object ErrorLog {
    @JvmStatic
    fun record(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
