/*
 * Writes the time picked in the time picker preference into the view model's alarm, changing only
 * the hour and minute of its time parameters.
 */
package alarm.detail.handlers

import com.garlano.alarm.radio.ui.base.view.AppgenTimePickerPreferenceView
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment

/**
 * Updates the current alarm timeParameters with its hours and minutes
 */
internal class TimeChangedListener(
        val fragment: AlarmDetailFragment
) : AppgenTimePickerPreferenceView.OnValueChangedListener {

    override fun onValueChanged(hours: Int, minutes: Int) {
        fragment.viewModel.apply {
            // Nested copies keep weekDays and the other time parameters. Hours and minutes are
            // stored as given, with no range check here.
            alarm = alarm.copy(
                timeParameters = alarm.timeParameters.copy(
                    hour = hours,
                    minute = minutes
                )
            )
        }
    }

}
