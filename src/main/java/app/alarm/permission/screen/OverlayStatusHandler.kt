/*
 * Stores an overlay permission result in overlayGranted on the main thread.
 */
package app.alarm.permission.screen

internal class OverlayStatusHandler(private val viewModel: PermissionsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.overlayGranted.value = p1
    }
}
