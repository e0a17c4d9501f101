/*
 * Drops the fragment's adapter reference, so later observer calls skip adapter work.
 */
package alarm.detail.sound

class RadioStationsResetLambda(
    val fragment: GenericItemsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter = null
    }
}
