/*
 * When invoked as a function object, drops the fragment's layout manager and adapter references.
 */
package app.alarm.list

import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment

class ClearFragmentAction(private val fragment: AlarmFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        layoutManager = null
        alarmAdapter = null
    }
}
