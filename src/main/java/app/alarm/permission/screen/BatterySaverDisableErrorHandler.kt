/*
 * Logs a failed battery saver request and records battery saver as not disabled.
 */
package app.alarm.permission.screen

import timber.log.Timber

internal class BatterySaverDisableErrorHandler(private val viewModel: PermissionsViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error disabling battery saver")
        viewModel.batterySaverDisabled.value = false
    }
}
