/*
 * Decides where the timer shown on screen comes from: data restored from the saved-state temp
 * file, an existing stored timer, or a new default one. It posts a loading state first, then
 * returns a Single of presentation data. Timers loaded rather than restored pass through
 * SoundTypeMapper, which reaches the view model back through this callable.
 */
package app.sleeptimer.viewmodel

import android.os.Bundle
import app.sleep.model.SleepTimerData
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Callable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class RestoreOrLoadCallable(
    val viewModel: SleepTimerViewModel,
    private val timerId: Int, private
    val suggestedRadioId: Long?
) : Callable<Single<PresentationSleepTimerData>> {

    override fun call(): Single<PresentationSleepTimerData> {
        // postValue can be called from any thread, unlike setting value.
        viewModel.timerStateLiveData.postValue(Resource.ResourceLoading)

        return viewModel.savedStateHandle
            .takeIf { it.keys().contains("timer-state") }
            ?.get<Bundle>("timer-state")
            ?.let { bundle ->
                val filePath = bundle.getString("file-path")!!
                File(filePath).readText().let { decodedString ->
                    Json.decodeFromString<PresentationSleepTimerData>(decodedString)
                }
            }?.let { Single.just(it) }
            ?: run {
                // isEditing chooses between reading timer timerId from storage and building a
                // default timer.
                val sleepTimerDataSingle: Single<SleepTimerData> = if (viewModel.isEditing) {
                    Single.fromCallable(TimerByIdCallable(viewModel, timerId))
                } else {
                    Single.fromCallable(DefaultTimerCallable(viewModel, suggestedRadioId))
                }

                sleepTimerDataSingle.map(SoundTypeMapper(this@RestoreOrLoadCallable))
            }
    }
}
