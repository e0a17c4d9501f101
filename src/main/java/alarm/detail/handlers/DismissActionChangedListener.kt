/*
 * Turns the label chosen in a list preference into a DismissAction. It stores that action on the
 * view model's alarm by replacing the alarm with a modified copy.
 */
package alarm.detail.handlers

import com.garlano.alarm.radio.ui.base.view.AppgenListPreferenceView
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData
import app.alarm.dismiss.DismissAction
import radio.alarm.clock.R

/**
 * Updates the current alarm [PresentationAlarmData] dismissAction with the proper [DismissAction]
 */
internal class DismissActionChangedListener(
        val fragment: AlarmDetailFragment
) : AppgenListPreferenceView.OnValueChangedListener {

    override fun onValueChanged(item: CharSequence) {
        // A copy with only dismissAction changed replaces the whole alarm, and every other field
        // keeps its value.
        fragment.viewModel.alarm =
                fragment.viewModel.alarm.copy(
                        dismissAction = when (item) {
                            // The item is compared with localized strings fetched at call time, so
                            // the preference entries must come from these same four resources. Any
                            // other text throws IllegalArgumentException before the assignment,
                            // leaving the alarm unchanged.
                            fragment.getString(R.string.alarm_dismiss_action_touch) -> DismissAction.Touch
                            fragment.getString(R.string.alarm_dismiss_action_shake) -> DismissAction.Shake
                            fragment.getString(R.string.alarm_dismiss_action_double_tap) -> DismissAction.DoubleTap
                            fragment.getString(R.string.alarm_dismiss_action_math_equation) -> DismissAction.MathEquation
                            else -> throw IllegalArgumentException("Unrecognized dismissAction => $item")
                        }
                )
    }

}
