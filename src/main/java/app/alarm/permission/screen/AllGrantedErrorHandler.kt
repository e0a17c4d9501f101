/*
 * Logs failures of the all-permissions-granted check and changes no screen state.
 */
package app.alarm.permission.screen

import timber.log.Timber

internal object AllGrantedErrorHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error verifying all alarm permissions granted")
    }
}
