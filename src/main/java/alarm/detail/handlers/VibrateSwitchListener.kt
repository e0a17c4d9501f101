/*
 * Stores the vibration switch state on the view model's alarm. When the switch turns on, it also
 * gives a single 500 ms vibration as feedback.
 */
package alarm.detail.handlers

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment

/**
 * Updates the current alarm vibration and vibrates once for 500 ms when it gets enabled
 */
internal class VibrateSwitchListener(
        val fragment: AlarmDetailFragment,
        private val vibrator: Vibrator?
) : AppgenSwitchPreferenceView.OnValueChangedListener {

    override fun onValueChanged(value: Boolean) {
        fragment.viewModel.apply {
            alarm = alarm.copy(vibration = value)

            // Turning the switch off only updates the alarm. Because apply takes an inline lambda,
            // this return exits onValueChanged itself.
            if (!value) return

            // VibrationEffect exists from API 26 (O), and older versions fall back to the
            // deprecated vibrate(long). A null vibrator skips the feedback, but the alarm has
            // already been updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(500)
            }
        }
    }

}
