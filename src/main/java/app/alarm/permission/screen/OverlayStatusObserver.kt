/*
 * Copies the given Boolean into overlayGranted, the same as the status handler.
 */
package app.alarm.permission.screen

class OverlayStatusObserver(private val viewModel: PermissionsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.overlayGranted.value = p1
    }
}
