/*
 * Renders the timer-list load state on the delete screen. Loading shows the spinner and empties
 * the list, and success shows the list filled with the loaded timers. An error shows a toast and
 * leaves the screen, and other states are ignored. The adapter may be null, so list updates are
 * skipped once it has been cleared.
 */
package app.sleeptimer.delete

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.base.Resource
import app.util.showFragmentToast
import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

class DeleteTimersStateObserver(
    private val fragment: SleepTimerDeleteFragment
) : Observer<Resource<List<PresentationSleepTimerData>>> {
    override fun onChanged(it: Resource<List<PresentationSleepTimerData>>) {
        when (it) {
            Resource.ResourceLoading -> {
                val binding = fragment.binding
                binding.pbLoading.visibility = View.VISIBLE
                binding.rvTimers.visibility = View.GONE
                fragment.adapter?.let { viewAdapter ->
                    with(viewAdapter.timers) {
                        // The clear is what empties the rows, so nothing stale is visible under
                        // the spinner.
                        clear()
                        addAll(emptyList())
                    }
                    viewAdapter.notifyDataSetChanged()
                }
            }
            is Resource.ResourceSuccess -> {
                val binding = fragment.binding
                binding.pbLoading.visibility = View.GONE
                binding.rvTimers.visibility = View.VISIBLE
                fragment.adapter?.let { viewAdapter ->
                    with(viewAdapter.timers) {
                        clear()
                        // The list is replaced as a whole, so rows removed earlier by delete taps
                        // would reappear if another success arrived.
                        addAll(it.data)
                    }
                    // A full data set change is reported because every row may have changed.
                    viewAdapter.notifyDataSetChanged()
                }
            }
            is Resource.AlarmListError -> {
                fragment.showFragmentToast(it.error.toString())
                // On error the user returns to the previous screen instead of staying on an empty
                // list.
                fragment.findNavController().navigateUp()
            }
            else -> {}
        }
    }
}
