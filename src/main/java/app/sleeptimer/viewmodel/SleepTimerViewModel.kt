/*
 * Holds the state of the sleep timer detail screen: the timer being shown or edited, the outcome
 * of saving it, and Koin-injected dependencies. The callables, mappers and consumers in this
 * package reach those dependencies through the view model's public fields. Timer data lives in
 * timerStateLiveData as a Resource; loading writes into it, and the update methods copy the
 * current success value with changes. For saved state, the current timer is serialized to a
 * temporary file whose path goes under timer-state, which RestoreOrLoadCallable reads back.
 * onCleared disposes subscriptions and deletes the last temp file.
 */
package app.sleeptimer.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.alarm.manager.AnalyticsRepository
import app.alarm.manager.SleepTimer
import app.livedata.SingleLiveEvent
import app.radio.usecase.RadioListUseCase
import app.radio.usecase.RingtoneUseCase
import app.radio.usecase.StationByIdUseCase
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.util.trackEvent
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerDuration
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * [BaseViewModel] managing the sleep timer.
 */
class SleepTimerViewModel(
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(), KoinComponent {

    /**
     * Tells RestoreOrLoadCallable whether to load an existing timer by id or build a default one,
     * so it must be set before that callable runs.
     */
    var isEditing: Boolean = false

    val sleepTimer: SleepTimer by inject()
    val radioListUseCase: RadioListUseCase by inject()
    val ringtoneUseCase: RingtoneUseCase by inject()
    val stationByIdUseCase: StationByIdUseCase by inject()
    private val analyticsRepository: AnalyticsRepository by inject()

    val disposables = CompositeDisposable()

    private var tempFile: File? = null

    /**
     * The consumers and callables in this package write to it, while the screen observes the same
     * object through the read-only timerState.
     */
    val timerStateLiveData = MutableLiveData<Resource<PresentationSleepTimerData>>()
    val timerState: LiveData<Resource<PresentationSleepTimerData>> = timerStateLiveData

    /**
     * Set back to Idle when a save message is dismissed; nothing else reads it.
     */
    val viewState = MutableLiveData<ViewState>()

    /**
     * SaveStateConsumer and SaveErrorConsumer write to it, and it is exposed read-only as
     * saveState.
     */
    val saveStateEvent = SingleLiveEvent<SaveState>()
    val saveState: LiveData<SaveState> = saveStateEvent

    init {
        // Skips the opened event when saved state is being restored, so a visit is not tracked
        // again after recreation.
        if (!savedStateHandle.keys().contains("timer-state")) {
            analyticsRepository.dataSources.forEach { it.trackEvent("SLEEP_TIMER_DETAIL_OPENED") }
        }

        // The timer data is written to a temporary file and only its path is kept in the saved state.
        savedStateHandle.setSavedStateProvider("timer-state") {
            // Only a success value is written to a file. Loading, error or unset states return an
            // empty Bundle.
            timerStateLiveData.data?.let {
                val encoded = Json.encodeToString(it)
                val file = File.createTempFile("Temp-SleepTimerDetail", null).apply {
                    writeText(encoded)
                }
                // The previous temp file is deleted only after the new one is written, so at most
                // one file from this view model is kept.
                tempFile?.delete()
                tempFile = file

                bundleOf("file-path" to file.path)
            } ?: run {
                Bundle()
            }
        }
    }

    /**
     * Returns the current [PresentationSleepTimerData] loaded or created.
     */
    fun getCurrentTimerData() = checkNotNull(timerStateLiveData.value as? Resource.ResourceSuccess<PresentationSleepTimerData>).data

    /**
     * Updates the timer name.
     */
    fun updateName(newName: String) {
        // getCurrentTimerData throws IllegalStateException unless the state is a success, so
        // updates must wait until loading has finished.
        timerStateLiveData.value = Resource.ResourceSuccess(
            getCurrentTimerData().copy(name = newName)
        )
    }

    /**
     * Updates the timer duration time.
     */
    fun updateDuration(hours: Int? = null, minutes: Int? = null, seconds: Int? = null) {
        // A null argument keeps the current field; for example, updateDuration(minutes = 30) on 1h
        // 0m 10s gives 1h 30m 10s.
        timerStateLiveData.value = Resource.ResourceSuccess(
            data = getCurrentTimerData().let { viewData ->
                viewData.copy(
                    duration = PresentationSleepTimerDuration(
                        hours = hours ?: viewData.duration.hours,
                        minutes = minutes ?: viewData.duration.minutes,
                        seconds = seconds ?: viewData.duration.seconds
                    )
                )
            }
        )
    }

    override fun onCleared() {
        disposables.dispose()
        // Removes the file left by the last saved-state write, after pending load or save chains
        // are disposed.
        tempFile?.delete()
    }

    /**
     * Possible states for the saving the timer.
     */
    sealed class SaveState {
        /**
         * Empty reports that a zero duration was refused without saving, as decided in
         * SaveTimerMapper.
         */
        object Empty : SaveState()
        object Saved : SaveState()
        object Loading : SaveState()
        object Failed : SaveState()
    }

    sealed class ViewState {
        object Idle : ViewState()
    }

    companion object
}

/**
 * Gives the success value of a timer state, or null for loading, error or unset states; the saved
 * state provider relies on it.
 */
val LiveData<Resource<PresentationSleepTimerData>>.data
    get() = (value as? Resource.ResourceSuccess<PresentationSleepTimerData>)?.data
