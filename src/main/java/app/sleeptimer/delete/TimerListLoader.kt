package app.sleeptimer.delete

import app.ui.base.Resource
import app.util.toPresentationSleepTimer
import app.util.toPresentationSoundType
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import java.util.concurrent.Callable

/**
 * Loads the stored timers for the delete screen. Blocking: run it off the main thread.
 */
class TimerListLoader(private val viewModel: SleepTimerDeleteViewModel) :
    Callable<List<PresentationSleepTimerData>> {
    override fun call(): List<PresentationSleepTimerData> {
        viewModel.mutableState.postValue(Resource.ResourceLoading)
        return viewModel.repository.dataSource.getAlarms().map { timer ->
            timer.toPresentationSleepTimer(timer.type.toPresentationSoundType(""))
        }
    }
}
