/*
 * When the confirm menu item is chosen, cancels the schedule of each selected alarm and deletes
 * them all in one call. It then logs each one as unscheduled and navigates up. Every item click
 * returns true, so the event is consumed.
 */
package app.alarm.delete.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment
import radio.alarm.clock.R

class ConfirmDeleteMenuListener(
    private val fragment: AlarmDeleteFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.item_alarm_delete_confirm) {
            val viewModel = fragment.viewModel
            val repository = viewModel.repository
            val selectedIds = viewModel.selectedIds
            // Taken once so every log entry shares the same timestamp.
            val currentTimeMillis = System.currentTimeMillis()
            selectedIds.forEach { alarmId ->
                repository.scheduler.cancelAlarm(alarmId)
            }
            repository.dataSource.deleteAlarms(selectedIds)
            selectedIds.forEach { alarmId ->
                repository.eventLogger?.logUnscheduled(alarmId, currentTimeMillis, true)
            }
            fragment.findNavController().navigateUp()
        }
        return true
    }
}
