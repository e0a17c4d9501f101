/*
 * Logs a failed battery check and falls back to reporting battery saver as not disabled.
 */
package app.alarm.permission.screen

import timber.log.Timber

internal class BatteryVerifyErrorHandler(private val viewModel: PermissionsViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error verifying battery")
        viewModel.batterySaverDisabled.value = false
    }
}
