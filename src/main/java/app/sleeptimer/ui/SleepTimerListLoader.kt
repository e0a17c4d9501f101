/*
 * Loads every stored sleep timer and maps each one to presentation data, announcing a loading
 * state before the read.
 */
package app.sleeptimer.ui

import app.util.toPresentationSleepTimer
import app.util.toPresentationSoundType
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import java.util.concurrent.Callable

/**
 * Helper callable implementation for loading fragment data
 */
class SleepTimerListLoader(private val viewModel: SleepTimerViewModel) :
    Callable<List<PresentationSleepTimerData>> {
    override fun call(): List<PresentationSleepTimerData> {
        // postValue lets this run on a worker thread, where setting value directly would not be
        // allowed.
        viewModel.mutableState.postValue(Resource.ResourceLoading)
        return viewModel.repository.dataSource.getAlarms().map { timer ->
            timer.toPresentationSleepTimer(timer.type.toPresentationSoundType(""))
        }
    }
}
