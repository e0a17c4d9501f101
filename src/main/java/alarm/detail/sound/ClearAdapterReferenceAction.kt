/*
 * Clears the fragment's adapter reference when invoked, as a no-argument callback.
 */
package alarm.detail.sound

class ClearAdapterReferenceAction(private val fragment: DeviceSongsFragment)  : () -> Unit {
    override fun invoke() {
        fragment.adapter = null
    }

}
