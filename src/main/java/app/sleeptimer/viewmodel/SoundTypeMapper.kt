/*
 * Turns stored SleepTimerData into presentation data, resolving a display name for the sound
 * target through the radio, ringtone or station use case. Those use cases are reached via the view
 * model of the RestoreOrLoadCallable that created it.
 */
package app.sleeptimer.viewmodel

import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.util.toPresentationSleepTimer
import app.util.toPresentationSoundType
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.functions.Function

class SoundTypeMapper(
    private val restoreOrLoadCallable: RestoreOrLoadCallable
) : Function<SleepTimerData, PresentationSleepTimerData> {
    override fun apply(sleepTimerData: SleepTimerData): PresentationSleepTimerData {
        val type = when (val type = sleepTimerData.type) {
            is SleepTimerTarget.RadioStation -> {
                // Radio titles need a Context, taken from the application instance. For the other
                // types, a missing ringtone or station yields an empty name.
                val name = restoreOrLoadCallable.viewModel.radioListUseCase.getRadio(type.stationId).getTitle(MyApplication.instance.applicationContext).toString()
                type.toPresentationSoundType(name)
            }
            is SleepTimerTarget.RelaxSound -> type.toPresentationSoundType(restoreOrLoadCallable.viewModel.ringtoneUseCase.getRingtone(type.id)?.name.orEmpty())
            is SleepTimerTarget.DeviceSong -> type.toPresentationSoundType(restoreOrLoadCallable.viewModel.stationByIdUseCase.getStation(type.id)?.name.orEmpty())
        }

        return sleepTimerData.toPresentationSleepTimer(type)
    }
}
