/*
 * Opens the sound selection screen when the sound row of the detail screen is clicked.
 */
package app.sleeptimer.viewmodel

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import radio.alarm.clock.R

class SoundClickListener(private val fragment: SleepTimerDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty bundle is passed, so the sound screen gets no arguments here.
        fragment.findNavController().navigate(
            R.id.action_sleepTimerDetailFragment_to_sleepTimerDetailSoundFragment,
            Bundle()
        )
    }
}
