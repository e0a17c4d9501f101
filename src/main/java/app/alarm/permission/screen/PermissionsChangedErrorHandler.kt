/*
 * Logs failures of the permissions-changed check and changes no state.
 */
package app.alarm.permission.screen

import timber.log.Timber

public object PermissionsChangedErrorHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error verifying permissions changed")
    }
}
