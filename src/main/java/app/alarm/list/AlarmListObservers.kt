/*
 * Connects AlarmFragment's LiveData to its views and navigation. It covers the next-alarm label,
 * opening an alarm to edit, switch toggles and long presses from the list adapter, and the
 * permission explanation dialog.
 */
package app.alarm.list

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.alarm.dismiss.AlarmData
import app.util.navigateSafe
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragmentDirections
import radio.alarm.clock.R
import java.time.format.TextStyle
import java.util.Locale

/** Shows when the next enabled alarm rings, e.g. "Next alarm: Mon 7:00". */
class NextAlarmObserver(private val fragment: AlarmFragment) : Observer<AlarmData?> {
    override fun onChanged(alarm: AlarmData?) {
        fragment.binding.tvNextAlarm.text = if (alarm == null) {
            fragment.getString(R.string.alarm_next_none)
        } else {
            // Computed from the time of this change, so the label stays as it is until the
            // observed alarm changes again.
            val time = alarm.timeParameters.nextAlarmDateTime(System.currentTimeMillis())
            // Short day name in the device's default locale, followed by the time in the
            // fragment's formatter.
            val day = time.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            fragment.getString(R.string.alarm_next_format, "$day ${time.format(fragment.timeFormatter)}")
        }
    }
}

/** A tapped row opens the alarm in the detail screen. */
class AlarmEditObserver(private val fragment: AlarmFragment) : Observer<Int> {
    override fun onChanged(alarmId: Int) {
        // Passes the row's id, with true as the second argument of the detail graph's action.
        fragment.findNavController().navigateSafe(AlarmFragmentDirections.actionAlarmFragmentToNavGraphAlarmDetail(alarmId, true))
    }
}

/** The switch enables or disables an alarm; a long press opens the delete screen. */
class AlarmActionObserver(private val fragment: AlarmFragment) : Observer<AlarmListAdapter.AlarmAction> {
    override fun onChanged(action: AlarmListAdapter.AlarmAction) {
        when (action) {
            is AlarmListAdapter.AlarmAction.CheckedAlarm -> fragment.viewModel.setAlarmEnabled(action.alarmId, action.isChecked)
            AlarmListAdapter.AlarmAction.AlarmLongPressAction -> fragment.findNavController().navigate(R.id.alarmDeleteFragment)
        }
    }
}

/** Explains the reliability permissions and offers the permissions screen. */
class PermissionDialogObserver(private val fragment: AlarmFragment) : Observer<Unit> {
    override fun onChanged(event: Unit) {
        // Shown each time the event fires. Its button reuses AlarmPermissionsClickListener's click
        // with a null view.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.TRANS_SPECIAL_PERMISSION_ALARMS_POPUP_TITLE)
            .setMessage(R.string.TRANS_SPECIAL_PERMISSION_ALARMS_POPUP_BODY)
            .setPositiveButton(R.string.TRANS_CTA_I_UNDERSTAND) { _, _ -> AlarmPermissionsClickListener(fragment).onClick(null) }
            .show()
    }
}
