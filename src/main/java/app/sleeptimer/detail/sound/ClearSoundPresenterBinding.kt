/*
 * Sets the generic sounds fragment's adapter to null when invoked.
 */
package app.sleeptimer.detail.sound

class ClearSoundPresenterBinding(
    private val fragment: GenericSoundsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.adapter = null
    }
}
