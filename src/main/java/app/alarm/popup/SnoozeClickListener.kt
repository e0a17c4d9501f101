/*
 * Passes a snooze button click on to AlarmPopupActivity.snooze for the given activity, with true
 * as the flag.
 */
package app.alarm.popup

import android.view.View
import com.garlano.alarm.radio.domain.alarm.Snooze
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupActivity

class SnoozeClickListener(
    private val activity: AlarmPopupActivity,
    snooze: Snooze
) : View.OnClickListener {

    /**
     * Snoozes the alarm shown by [activity].
     */
    override fun onClick(v: View) {
        AlarmPopupActivity.snooze(activity, true)
    }
}
