/*
 * Sets the sleep timer fragment's layout manager and adapter to null when invoked.
 */
package app.sleeptimer.ui

import com.garlano.alarm.radio.ui.screens.sleeptimer.SleepTimerFragment

internal class FragmentViewClearer(private val fragment: SleepTimerFragment) : () -> Unit {

    override fun invoke() {
        fragment.layoutManager = null
        fragment.adapter = null
    }
}
