/*
 * Handles the toolbar's confirm-delete menu item. For each id the user marked, it stops the sleep
 * timer if that id matches the repository's running timer id, and it broadcasts a stop command to
 * this app's own package. It then deletes all marked timers through the repository's data source
 * and navigates back. Any other menu item is consumed without action.
 */
package app.sleeptimer.delete

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment
import radio.alarm.clock.R

class DeleteConfirmListener(
    private val toolbar: Toolbar,
    private val fragment: SleepTimerDeleteFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.item_alarm_delete_confirm -> {
                val viewModel = fragment.viewModel
                val selectedIds = viewModel.selectedIds
                viewModel.repository.run {
                    selectedIds.forEach {
                        // Stop timer if it is running
                        if (sleepTimerAlarmId == it.toInt()) {
                            stopSleepTimer()
                            // The media service stops the timer's sound and its notification.
                            toolbar.context.sendBroadcast(
                                Intent("INTENT_SLEEP_TIMER")
                                    .putExtra("CMD", "COMMAND_STOP_SLEEP_TIMER")
                                    .setPackage(toolbar.context.packageName)
                            )
                        }
                    }
                    // The whole selected set is deleted in one call after the loop. An empty set
                    // still reaches this call.
                    dataSource.deleteAlarms(selectedIds)
                }
                Navigation.findNavController(toolbar).navigateUp()
            }
        }
        // Returns true for every item, including ids other than confirm, so the click is always
        // reported as handled.
        return true
    }
}
