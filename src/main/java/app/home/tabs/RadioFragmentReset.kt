/*
 * Clears the given RadioFragment's tabs adapter reference when invoked as a callback.
 */
package app.home.tabs

import com.garlano.alarm.radio.ui.screens.radio.RadioFragment

internal class RadioFragmentReset constructor(private val fragment: RadioFragment): (() -> (Unit))  {

    override fun invoke() {
        fragment.tabsAdapter = null
    }
}
