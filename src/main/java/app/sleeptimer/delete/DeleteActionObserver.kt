/*
 * Reacts to a delete tap from the adapter. It records the timer id in the view model's selected
 * set and removes that row from the list on screen.
 */
package app.sleeptimer.delete

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment

class DeleteActionObserver(
    private val fragment: SleepTimerDeleteFragment
) : Observer<SleepTimerDeleteAdapter.UiDeleteAction> {
    override fun onChanged(action: SleepTimerDeleteAdapter.UiDeleteAction) {
        val viewModel = fragment.viewModel
        viewModel.selectedIds.add(action.id)
        val adapter = fragment.adapter
        adapter?.let { ad ->
            with(ad) {
                // The row is removed from the backing list before notifying, so the adapter's item
                // count already matches when the removal is announced.
                timers.removeAt(action.position)
                ad.notifyItemRemoved(action.position)
            }
        }
    }
}
