/*
 * Applies the result of one timer update: success replaces the row at the ResetTimer action's
 * position, and an error shows a toast.
 */
package app.sleeptimer.ui

import androidx.lifecycle.Observer
import app.ui.base.Resource
import app.sleeptimer.ui.SleepTimerAdapter.TimerAction
import app.util.showFragmentToastDefault
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

internal class TimerUpdateObserver(
        private val owner: SleepTimerStateObserver,
        private val action: TimerAction
) : Observer<Resource<PresentationSleepTimerData>> {

    override fun onChanged(it: Resource<PresentationSleepTimerData>) {
        when (it) {
            is Resource.ResourceLoading -> {
            }
            is Resource.ResourceSuccess -> {
                owner.fragment.adapter?.apply {
                    // Success throws ClassCastException unless this observer was built with a
                    // ResetTimer action.
                    val position = (action as TimerAction.ResetTimer).position
                    val timer = it.data
                    // A copy is edited and reassigned, then only that one row is redrawn.
                    val timers = this.timers.toMutableList()
                    timers[position] = timer
                    this.timers = timers
                    notifyItemChanged(position)
                }
            }
            is Resource.AlarmListError -> {
                owner.fragment.showFragmentToastDefault("Unknown error: ${it.error}")
            }
            else -> {}
        }
    }
}
