/*
 * Maps each load state of the sleep timer list onto the fragment's views, so that for loading,
 * success and error exactly one of the progress bar, error text and timer list is visible. Loading
 * and success also replace the adapter's contents to match. Any other Resource type changes
 * nothing.
 */
package app.sleeptimer.ui

import android.view.View
import androidx.lifecycle.Observer
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.SleepTimerFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

internal class TimerStateObserver(
        private val fragment: SleepTimerFragment
) : Observer<Resource<List<PresentationSleepTimerData>>> {

    override fun onChanged(it: Resource<List<PresentationSleepTimerData>>) {
        when (it) {
            is Resource.ResourceLoading -> {
                fragment.binding.pbLoading.visibility = View.VISIBLE
                fragment.binding.tvError.visibility = View.GONE
                fragment.binding.rvTimers.visibility = View.GONE
                fragment.binding.tvEmpty.visibility = View.GONE
                // The adapter may be null because the fragment can clear it; while loading, old
                // rows are emptied so stale timers are not shown.
                fragment.adapter?.apply {
                    timers = listOf()
                    notifyDataSetChanged()
                }
            }
            is Resource.ResourceSuccess -> {
                fragment.binding.pbLoading.visibility = View.GONE
                fragment.binding.tvError.visibility = View.GONE
                fragment.binding.rvTimers.visibility = View.VISIBLE
                // The empty label shows on top of the visible list only when the loaded list has
                // no timers.
                fragment.binding.tvEmpty.visibility =
                        if (it.data.isEmpty()) View.VISIBLE else View.GONE
                fragment.adapter?.apply {
                    timers = it.data
                    notifyDataSetChanged()
                }
            }
            is Resource.AlarmListError -> {
                // Errors change only visibility and leave the adapter's current timers in place.
                fragment.binding.pbLoading.visibility = View.GONE
                fragment.binding.tvError.visibility = View.VISIBLE
                fragment.binding.rvTimers.visibility = View.GONE
                fragment.binding.tvEmpty.visibility = View.GONE
            }
            else -> {}
        }
    }
}
