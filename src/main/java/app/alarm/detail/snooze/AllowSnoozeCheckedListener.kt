/*
 * Keeps the snooze dialog's inputs in step with the allow-snooze switch: while it is off, the
 * interval and count inputs are disabled and the count text is hidden.
 */
package app.alarm.detail.snooze

import android.view.View
import android.widget.CompoundButton

class AllowSnoozeCheckedListener(
    private val dialog: SnoozeDialogFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, value: Boolean) {
        dialog.binding.run {
            snoozeIntervalValue.isEnabled = value
            maxSnoozesValue.isEnabled = value
            maxSnoozesValueText.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
    }

}
