/*
 * Copies the given Boolean into batterySaverDisabled, the same write the status handler does.
 */
package app.alarm.permission.screen

internal class BatterySaverStatusObserver(private val viewModel: PermissionsViewModel) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        viewModel.batterySaverDisabled.value = p1
    }
}
