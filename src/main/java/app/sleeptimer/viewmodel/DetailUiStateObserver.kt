/*
 * Draws the detail screen from a resource state. While loading, the spinner is shown and the
 * content is hidden. On success, every control is filled from the timer, the sound summary is
 * built by sound type, and the content is shown. On error, the spinner is removed and a toast
 * appears.
 */
package app.sleeptimer.viewmodel

import android.view.View
import android.widget.Toast
import app.ui.base.Resource
import app.util.showToast
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType
import androidx.lifecycle.Observer
import radio.alarm.clock.R

class DetailUiStateObserver(private val fragment: SleepTimerDetailFragment) : Observer<Any> {
	override fun onChanged(uiState: Any) {
		// A value that is not a Resource throws ClassCastException.
		with(uiState as Resource<*>) {
			when (this) {
                Resource.ResourceLoading -> {
					// INVISIBLE keeps the content's layout space, so the screen does not jump when
					// it returns.
					fragment.binding.pbLoading.visibility = View.VISIBLE
					fragment.binding.svDetailContent.visibility = View.INVISIBLE
				}
                is Resource.ResourceSuccess -> {
					// The payload must be a presentation timer, or the cast fails.
					val data = this.data as PresentationSleepTimerData
					fragment.binding.durationHours.value = data.duration.hours
					fragment.binding.durationMinutes.value = data.duration.minutes
					fragment.binding.durationSeconds.value = data.duration.seconds
					// Each sound type joins its own label with the sound's name through the same
					// format string.
					fragment.binding.soundPreference.summary = when (data.type) {
						is PresentationSleepTimerSoundType.RadioStation -> fragment.getString(
							R.string.TRANS_SOUND_VALUE_FORMAT,
							fragment.getString(R.string.TRANS_SOUND_TYPE_RADIO_STATION),
							data.type.name
						)

						is PresentationSleepTimerSoundType.RelaxSound -> fragment.getString(
							R.string.TRANS_SOUND_VALUE_FORMAT,
							fragment.getString(R.string.TRANS_SOUND_TYPE_RELAX_SOUNDS),
							data.type.name
						)

						is PresentationSleepTimerSoundType.DeviceSong -> fragment.getString(
							R.string.TRANS_SOUND_VALUE_FORMAT,
							fragment.getString(R.string.TRANS_SOUND_TYPE_DEVICE_SONGS),
							data.type.name
						)
					}
					fragment.binding.volumeSeekBar.progress = data.volume
					fragment.binding.enabledSwitch.isChecked = data.volumeFadeOut
					// Typed text reaches the state at each change, so the field is written only
					// when the state's name differs from it, as on a load.
					if (fragment.binding.nameInput.text.toString() != data.name) fragment.binding.nameInput.setText(data.name)
					// The spinner is removed only after all fields are filled, so partly filled
					// content is never shown.
					fragment.binding.pbLoading.visibility = View.GONE
					fragment.binding.svDetailContent.visibility = View.VISIBLE
				}
                is Resource.AlarmListError -> {
					// The content stays as it was, so it remains hidden after an error that
					// follows a load.
					fragment.binding.pbLoading.visibility = View.GONE
					fragment.context.showToast("Error getting alarm data...", Toast.LENGTH_LONG)
				}
				else -> {}
			}
		}
	}
}
