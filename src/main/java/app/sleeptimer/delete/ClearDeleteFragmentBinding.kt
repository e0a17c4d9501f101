/*
 * Clears the delete screen fragment's layout manager and adapter when invoked, so the fragment
 * stops holding its list objects.
 */
package app.sleeptimer.delete

import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment

class ClearDeleteFragmentBinding(
    private val fragment: SleepTimerDeleteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.layoutManager = null
        fragment.adapter = null
    }
}
