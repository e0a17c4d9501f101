/*
 * Listens to a switch on the advanced alarm screen and replaces the view model's alarm with a copy
 * whose colorTransitions flag matches the switch.
 */
package app.alarm.detail.advanced.listeners

import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailAdvancedFragment
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView

class AlarmFlagChangeListener(
    private val fragment: AlarmDetailAdvancedFragment
) : AppgenSwitchPreferenceView.OnValueChangedListener {

    override fun onValueChanged(value: Boolean) {
        fragment.viewModel.run {
            alarm = alarm.copy(colorTransitions = value)
        }
    }

}
