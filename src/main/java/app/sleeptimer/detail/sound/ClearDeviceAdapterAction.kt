/*
 * Invoked as a plain function, it drops DeviceSongsFragment's adapter reference.
 */
package app.sleeptimer.detail.sound

class ClearDeviceAdapterAction(private val fragment: DeviceSongsFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter = null
    }
}
