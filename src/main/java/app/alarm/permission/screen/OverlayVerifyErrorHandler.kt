/*
 * Logs a failed overlay check and falls back to reporting the overlay permission as not granted.
 */
package app.alarm.permission.screen

import timber.log.Timber

internal class OverlayVerifyErrorHandler(private val viewModel: PermissionsViewModel) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error verifying overlay")
        viewModel.overlayGranted.value = false
    }
}
