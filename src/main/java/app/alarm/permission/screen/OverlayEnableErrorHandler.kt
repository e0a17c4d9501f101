/*
 * Logs a failed overlay request and records the overlay permission as not granted.
 */
package app.alarm.permission.screen

import timber.log.Timber

public class OverlayEnableErrorHandler(private val viewModel: PermissionsViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Error enabling overlay")
        viewModel.overlayGranted.value = false
    }
}
