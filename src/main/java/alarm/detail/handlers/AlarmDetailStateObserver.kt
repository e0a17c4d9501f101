/*
 * Draws the alarm detail screen from Resource updates delivered to an Android lifecycle Observer.
 * Loading shows the progress bar and hides the scrolling content. Success casts the payload to
 * PresentationAlarmData, pushes each of its fields into the fragment's binding views, and then
 * reveals the content. AlarmListError hides both views and shows a long toast. Any other Resource
 * subtype is ignored. The binding is read from the fragment again on every change instead of being
 * cached.
 */
package alarm.detail.handlers

import android.widget.Toast
import app.ui.base.Resource
import android.view.View
import androidx.lifecycle.Observer
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters.WeekDay
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationStationAfterDismiss
import app.util.showToast
import radio.alarm.clock.R

/**
 * Keeps a reference to the fragment for as long as the observer itself is kept.
 */
class AlarmDetailStateObserver(val fragment: AlarmDetailFragment) : Observer<Resource<*>> {

    override fun onChanged(state: Resource<*>) {
        when (state) {
            is Resource.ResourceLoading -> {
                fragment.binding.pbLoading.visibility = View.VISIBLE
                // INVISIBLE keeps the content's layout space while loading, unlike GONE.
                fragment.binding.svDetailContent.visibility = View.INVISIBLE
            }
            is Resource.ResourceSuccess<*> -> {
                // A success whose data is not PresentationAlarmData throws ClassCastException at
                // this cast.
                val alarm = state.data as PresentationAlarmData

                with(fragment.binding) {
                    /* Update the Time Picker*/
                    timePickerPreference.apply {
                        val newHours = alarm.timeParameters.hour
                        val newMinutes = alarm.timeParameters.minute

                        // The preference's own hours and minutes are set, and then the embedded
                        // picker is set to the same values so the two stay in sync.
                        hours = newHours
                        minutes = newMinutes

                        // The hour and minute setters exist from API 23 (M). Older devices fall
                        // back to the deprecated currentHour and currentMinute.
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            timePicker.hour = newHours
                            timePicker.minute = newMinutes
                        }
                        else {
                            timePicker.currentHour = newHours
                            timePicker.currentMinute = newMinutes
                        }
                    }

                    /* Update the Sound Type */
                    soundPreference.apply {
                        val soundTypeStringRes: Int
                        val soundValue: String

                        // The when covers the four sound subtypes, and each branch pairs a
                        // localized type label with the sound's name.
                        when(val type = alarm.type) {
                            is PresentationAlarmSoundType.RadioStation -> {
                                soundTypeStringRes = R.string.TRANS_SOUND_TYPE_RADIO_STATION
                                soundValue = type.name
                            }
                            is PresentationAlarmSoundType.Ringtone -> {
                                soundTypeStringRes = R.string.TRANS_SOUND_TYPE_RINGTONES
                                soundValue = type.name
                            }
                            is PresentationAlarmSoundType.RelaxSound -> {
                                soundTypeStringRes = R.string.TRANS_SOUND_TYPE_RELAX_SOUNDS
                                soundValue = type.name
                            }
                            is PresentationAlarmSoundType.DeviceSong -> {
                                soundTypeStringRes = R.string.TRANS_SOUND_TYPE_DEVICE_SONGS
                                soundValue = type.name
                            }
                        }

                        // The format string receives the localized type label as its first
                        // argument and the sound name as its second.
                        summary = (fragment.getString(
                                R.string.TRANS_SOUND_VALUE_FORMAT,
                                fragment.getString(soundTypeStringRes),
                                soundValue))
                    }

                    /* Update the Volume Level */
                    volumeSeekBar.progress = alarm.volume

                    /* Update the Vibration Switch */
                    if(vibration.isEnabled) {
                        // The switch is written only while it is enabled, so a disabled switch
                        // keeps whatever checked state it already had.
                        vibration.isChecked = alarm.vibration
                    }

                    /* Update the Week Days */
                    weekDays.setCheckedItems(alarm.timeParameters.weekDays.map { day ->
                        when (day) {
                            // Days are matched by their localized display text. The set drops
                            // duplicates, and any value outside these seven becomes an empty
                            // string.
                            WeekDay.Monday -> fragment.getString(R.string.alarm_weekdays_monday)
                            WeekDay.Tuesday -> fragment.getString(R.string.alarm_weekdays_tuesday)
                            WeekDay.Wednesday -> fragment.getString(R.string.alarm_weekdays_wednesday)
                            WeekDay.Thursday -> fragment.getString(R.string.alarm_weekdays_thursday)
                            WeekDay.Friday -> fragment.getString(R.string.alarm_weekdays_friday)
                            WeekDay.Saturday -> fragment.getString(R.string.alarm_weekdays_saturday)
                            WeekDay.Sunday -> fragment.getString(R.string.alarm_weekdays_sunday)
                            else -> ""
                        }
                    }.toSet())

                    /* Update the Dismiss Action (by the position of the action in its enum) */
                    dismissAction.setSelectedItem(
                            when (alarm.dismissAction.ordinal) {
                                // For example, ordinal 2 selects the double-tap label. Ordinal 4
                                // or above throws, so adding or reordering enum constants changes
                                // or breaks this mapping.
                                0 -> fragment.getString(R.string.alarm_dismiss_action_touch)
                                1 -> fragment.getString(R.string.alarm_dismiss_action_shake)
                                2 -> fragment.getString(R.string.alarm_dismiss_action_double_tap)
                                3 -> fragment.getString(R.string.alarm_dismiss_action_math_equation)
                                else -> throw NoWhenBranchMatchedException()
                            })

                    /* Update the After Dismiss Action */
                    afterDismiss.summary = (
                            when(val afterDismiss = alarm.afterDismiss) {
                                // Disabled shows the localized "none" setting text, while Enabled
                                // shows the station's name.
                                PresentationStationAfterDismiss.Disabled -> fragment.getString(R.string.TRANS_SETTING_NONE)
                                is PresentationStationAfterDismiss.Enabled -> afterDismiss.name
                            })

                    /* Update the Snooze */
                    snooze.summary = (with(alarm.snooze) { if (enabled) fragment.getString(R.string.TRANS_ALARM_SNOOZE_SUMMARY_FORMAT, this.durationMinutes, alarm.snooze.maxRepeats) else fragment.getString(R.string.TRANS_SETTING_DISABLED)  })

                    // The progress bar is removed only after every field has been filled,
                    // including the snooze summary. That summary shows the duration in minutes and
                    // the maximum repeats when snooze is enabled, or the disabled label otherwise.
                    pbLoading.visibility = View.GONE
                    svDetailContent.visibility = View.VISIBLE
                }
            }
            is Resource.AlarmListError -> {
                with(fragment.binding) {
                    // On error, the progress bar is removed and the content stays hidden, so the
                    // screen shows neither.
                    pbLoading.visibility = View.GONE
                    svDetailContent.visibility = View.INVISIBLE
                }
                // The message is a fixed English literal rather than a string resource, so it is
                // not translated.
                fragment.context.showToast("Error getting alarm data...", Toast.LENGTH_LONG)
            }
            else -> Unit
        }
    }
}
