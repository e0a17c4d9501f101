/*
 * Builds the snooze settings dialog for an alarm. onCreateDialog inflates the layout and binds its
 * views by hand into the binding. It then wires the two listeners and loads the alarm's current
 * snooze values from the view model shared across the alarm detail navigation graph. Pressing OK
 * reads the views back into a new Snooze and publishes an edited copy of the alarm, while cancel
 * only dismisses. The binding must be assigned before the final also block runs, because the
 * listeners and the value loading all read it.
 */
package app.alarm.detail.snooze

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.garlano.alarm.radio.databinding.FragmentAlarmSnoozeDialogBinding
import com.garlano.alarm.radio.domain.alarm.Snooze
import app.ui.base.Resource
import alarm.detail.handlers.AlarmDetailViewModel
import app.util.viewBinding
import radio.alarm.clock.R

class SnoozeDialogFragment : DialogFragment() {

    /**
     * Assigned once in onCreateDialog; the listeners read the views through this public getter,
     * but only this class can set it.
     */
    var binding: FragmentAlarmSnoozeDialogBinding by viewBinding()
        private set

    /**
     * Scoped to the alarm detail navigation graph, so this dialog edits the same alarm as the
     * other screens that share that graph.
     */
    private val viewModel by navGraphViewModels<AlarmDetailViewModel>(R.id.nav_graph_alarm_detail)

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext()).apply {
        setTitle(R.string.TRANS_ALARM_SNOOZE)
        setNegativeButton(R.string.TRANS_CTA_CANCEL) { _, _ -> dismiss() }
        setPositiveButton(R.string.TRANS_CTA_OK) { _, _ ->
            with(viewModel) {
                // The alarm state is replaced with a success resource holding the edited copy.
                // Interval text that is blank or not a number keeps the old duration, for example
                // 10 stays 10. Seek bar progress 2 is saved as 3 repeats.
                alarmState.value = Resource.ResourceSuccess(
                    alarm.run {
                        copy(
                            snooze = Snooze(
                                binding.allowSnooze.isChecked,
                                binding.snoozeIntervalValue.text.toString().toIntOrNull() ?: snooze.durationMinutes,
                                maxSnoozesFromProgress(binding.maxSnoozesValue.progress)
                            )
                        )
                    }
                )
            }
            dismiss()
        }
    }.run {
        // Inflated with no parent because the view is handed to the dialog through setView.
        LayoutInflater.from(context).inflate(R.layout.fragment_alarm_snooze_dialog, null).apply {
            // missingId always holds the ID currently being looked up, so the exception names the
            // first view the layout lacks.
            var missingId = R.id.allow_snooze
            val allowSnooze = findViewById<Switch>(R.id.allow_snooze)
            if (allowSnooze != null) {
                missingId = R.id.max_snoozes_label
                val maxSnoozesLabel = findViewById<TextView>(R.id.max_snoozes_label)
                if (maxSnoozesLabel != null) {
                    missingId = R.id.max_snoozes_value
                    val maxSnoozesValue = findViewById<SeekBar>(R.id.max_snoozes_value)
                    if (maxSnoozesValue != null) {
                        missingId = R.id.max_snoozes_value_text
                        val maxSnoozesValueText = findViewById<TextView>(R.id.max_snoozes_value_text)
                        if (maxSnoozesValueText != null) {
                            missingId = R.id.snooze_interval_label
                            val snoozeIntervalLabel = findViewById<TextView>(R.id.snooze_interval_label)
                            if (snoozeIntervalLabel != null) {
                                missingId = R.id.snooze_interval_value
                                val snoozeIntervalValue = findViewById<EditText>(R.id.snooze_interval_value)
                                if (snoozeIntervalValue != null) {
                                    // All six views were found, so the root is cast to ScrollView
                                    // and the early return skips the throw.
                                    binding = FragmentAlarmSnoozeDialogBinding(
                                        this as ScrollView,
                                        allowSnooze,
                                        maxSnoozesLabel,
                                        maxSnoozesValue,
                                        maxSnoozesValueText,
                                        snoozeIntervalLabel,
                                        snoozeIntervalValue
                                    )
                                    return@apply
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }.let(::setView)
        create().apply {
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
        }
    }.also {
        // Runs after create(), so the binding is set, and the listeners are attached before the
        // values change so that they fire.
        with(binding) {
            allowSnooze.setOnCheckedChangeListener(AllowSnoozeCheckedListener(this@SnoozeDialogFragment))
            maxSnoozesValue.setOnSeekBarChangeListener(MaxSnoozesSeekBarListener(this@SnoozeDialogFragment))
            // Change both views once so their listeners update the dependent views
            allowSnooze.also {
                // One flip always counts as a change, so the listener runs even if the stored
                // enabled flag matches the layout's default.
                it.isChecked = !it.isChecked
            }
            maxSnoozesValue.also {
                // Up then down fires the listener and normally leaves the progress unchanged. At
                // the maximum, the increase is clamped and the progress ends one lower, but the
                // stored value overwrites it below.
                it.progress = it.progress + 1
                it.progress = it.progress - 1
            }
            viewModel.alarm.snooze.let { snooze ->
                allowSnooze.isChecked = snooze.enabled
                snoozeIntervalValue.setText(snooze.durationMinutes.toString())
                // Inverse of maxSnoozesFromProgress: 3 repeats are shown as progress 2.
                maxSnoozesValue.progress = snooze.maxRepeats - 1
            }
        }
    }

    /**
     * Shared by the OK button and the seek bar listener, so the shown count and the saved count
     * always use the same mapping.
     */
    companion object {
        // Seek bar progress 0 stands for one snooze
        fun maxSnoozesFromProgress(progress: Int) = progress + 1
    }
}
