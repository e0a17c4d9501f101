package alarm.detail.handlers

import android.view.View
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import app.alarm.detail.snooze.SnoozeDialogFragment

/**
 * Shows the snooze dialog, replacing a previously shown one
 */
internal class ShowDialogClickListener(
        val fragment: AlarmDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val ft = fragment.childFragmentManager.beginTransaction()
        // Removing an existing "dialog" in the same transaction keeps only one snooze dialog on
        // screen.
        val prev = fragment.childFragmentManager.findFragmentByTag("dialog")
        prev?.let { ft.remove(it) }

        // Back press pops this transaction, which also dismisses the dialog.
        ft.addToBackStack(null)

        // Create and show the dialog.
        SnoozeDialogFragment().show(ft, "dialog")
    }

}
