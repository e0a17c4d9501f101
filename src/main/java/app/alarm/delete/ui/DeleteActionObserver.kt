/*
 * Marks the tapped alarm for deletion and removes its row, so it leaves the list before deletion
 * is confirmed.
 */
package app.alarm.delete.ui

import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment

class DeleteActionObserver(
    private val fragment: AlarmDeleteFragment
) : Observer<AlarmDeleteAdapter.UiDeleteAction> {
    override fun onChanged(action: AlarmDeleteAdapter.UiDeleteAction) {
        val viewModel = fragment.viewModel
        viewModel.selectedIds.add(action.alarmId)
        val adapter = fragment.adapter
        // The position comes from the tap, so it must still match the current list.
        adapter.alarms.removeAt(action.position)
        adapter.notifyItemRemoved(action.position)
    }
}
