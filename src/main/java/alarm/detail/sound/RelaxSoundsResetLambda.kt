/*
 * Drops the fragment's adapter reference, so later observer calls skip adapter work.
 */
package alarm.detail.sound

class RelaxSoundsResetLambda(val fragment: GenericSoundsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter = null
    }
}
