/*
 * Stores a battery saver result in batterySaverDisabled; assigning value needs the main thread.
 */
package app.alarm.permission.screen

class BatterySaverStatusHandler(private val viewModel: PermissionsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.batterySaverDisabled.value = p1
    }
}
