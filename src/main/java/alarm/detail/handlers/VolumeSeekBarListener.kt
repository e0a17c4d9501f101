package alarm.detail.handlers

import android.media.AudioManager
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment

/**
 * Updates the current alarm volume and, when changed by the user, plays a click sound
 * scaled by the seek bar position
 */
internal class VolumeSeekBarListener(
        val fragment: AlarmDetailFragment,
        private val audioManager: AudioManager?
) : AppgenSeekBarPreferenceView.SeekBarChangeListener {

    override fun onValueChanged(value: Int, fromUser: Boolean) {
        fragment.viewModel.apply {
            // The volume is stored for every change, not only the user's changes.
            alarm = alarm.copy(volume = value)

            if (fromUser) {
                // Worked example: percentage 0 gives 0, 0.5 gives about 0.38, and 1 gives about
                // 1.0. There is no sound when audioManager is null.
                audioManager?.playSoundEffect(
                        AudioManager.FX_KEY_CLICK,
                        // exponential curve over the bar position, divided by (e - 1)
                        Math.expm1(fragment.binding.seekBar.percentage.toDouble()).toFloat() / 1.7182817f
                )
            }
        }
    }

}
