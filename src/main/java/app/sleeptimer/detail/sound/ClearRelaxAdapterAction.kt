/*
 * Invoked as a plain function, it drops RelaxSoundsFragment's adapter reference.
 */
package app.sleeptimer.detail.sound

class ClearRelaxAdapterAction(private val fragment: RelaxSoundsFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter = null
    }
}
