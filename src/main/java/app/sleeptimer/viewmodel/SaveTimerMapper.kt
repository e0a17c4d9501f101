/*
 * Converts the edited presentation timer into stored SleepTimerData, saves it through the sleep
 * timer's data source and sends analytics events. It returns the resulting SaveState for
 * SaveStateConsumer. A duration of zero short-circuits to Empty, with nothing saved or tracked.
 */
package app.sleeptimer.viewmodel

import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.util.trackEvent
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType
import io.reactivex.functions.Function

class SaveTimerMapper(
    private val viewModel: SleepTimerViewModel
) : Function<PresentationSleepTimerData, SleepTimerViewModel.SaveState> {

    override fun apply(saveData: PresentationSleepTimerData): SleepTimerViewModel.SaveState =
        if (saveData.duration.hours == 0
            && saveData.duration.minutes == 0
            && saveData.duration.seconds == 0
        ) {
            SleepTimerViewModel.SaveState.Empty
        } else {
            viewModel.sleepTimer.apply {
                val sleepTimerData = SleepTimerData(
                    id = saveData.id,
                    type = saveData.type.let {
                        // Each presentation sound type maps to its storage counterpart and keeps
                        // the same id.
                        when (it) {
                            is PresentationSleepTimerSoundType.RadioStation -> SleepTimerTarget.RadioStation(
                                it.id
                            )
                            is PresentationSleepTimerSoundType.RelaxSound -> SleepTimerTarget.RelaxSound(
                                it.id
                            )
                            is PresentationSleepTimerSoundType.DeviceSong -> SleepTimerTarget.DeviceSong(
                                it.id
                            )
                        }
                    },
                    duration = saveData.duration.totalSeconds,
                    timeLeft = saveData.timeLeft.totalSeconds,
                    volume = saveData.volume,
                    volumeFadeOut = saveData.volumeFadeOut,
                    name = saveData.name
                )
                // Saving comes before any analytics, so a save that throws leaves apply before
                // tracking and goes down the error path instead of returning Saved.
                dataSource.saveAlarm(sleepTimerData)

                // Every analytics data source gets the general event first, then the
                // sound-specific event below.
                analyticsRepository.dataSources.forEach { it.trackEvent("SLEEP_TIMER_CREATED_OR_EDITED") }

                // The event name follows the stored target type. Relax sounds are reported under
                // the ringtone event name.
                val soundEvent = when (sleepTimerData.type) {
                    is SleepTimerTarget.RadioStation -> "SLEEP_TIMER_USING_SOUND_RADIO"
                    is SleepTimerTarget.RelaxSound -> "SLEEP_TIMER_USING_SOUND_RINGTONE"
                    is SleepTimerTarget.DeviceSong -> "SLEEP_TIMER_USING_SOUND_DEVICE_SONG"
                }
                analyticsRepository.dataSources.forEach { it.trackEvent(soundEvent) }
            }

            SleepTimerViewModel.SaveState.Saved
        }
}
