/*
 * Writes the seek bar's volume into the timer state and, for touch changes, plays a click scaled
 * on an exponential curve.
 */
package app.sleeptimer.viewmodel

import android.media.AudioManager
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import kotlin.math.expm1

class VolumeChangeListener(
    private val fragment: SleepTimerDetailFragment,
    private val audioManager: AudioManager?
) : AppgenSeekBarPreferenceView.SeekBarChangeListener {
    override fun onValueChanged(value: Int, isTouchEvent: Boolean) {
        // The state is updated on every change, touch or not.
        fragment.viewModel.run {
            timerStateLiveData.value =
                Resource.ResourceSuccess(getCurrentTimerData().copy(volume = value))
        }

        // Programmatic changes, such as filling the form, make no sound.
        if (isTouchEvent) {
            // Exponential volume curve, normalised by (e - 1)
            val volume = expm1(fragment.binding.volumeSeekBar.percentage.toDouble()).toFloat() / 1.7182817f
            // A null audio manager plays nothing.
            audioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK, volume)
        }
    }
}
