/*
 * Turns an all-granted result into screen state: true gives Finished, so the screen closes, and
 * false gives Content, which shows the permission list.
 */
package app.alarm.permission.screen

class PermissionStateMapper(private val viewModel: PermissionsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.stateSource.value = if (p1) PermissionsViewModel.PermissionState.Finished
        else PermissionsViewModel.PermissionState.Content
    }
}
