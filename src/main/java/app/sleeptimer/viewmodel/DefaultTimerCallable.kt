/*
 * Supplies the timer for a new sleep timer. RestoreOrLoadCallable runs it lazily through
 * Single.fromCallable when the view model is not editing.
 */
package app.sleeptimer.viewmodel

import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import java.util.concurrent.Callable

class DefaultTimerCallable(
    private val viewModel: SleepTimerViewModel,
    private val suggestedRadioId: Long?
) : Callable<SleepTimerData> {

    /**
     * The id is null because nothing has been stored yet. Without a suggested radio, the first
     * popular radio is used, and first() throws if that list is empty.
     */
    override fun call(): SleepTimerData =
        SleepTimerData(
            id = null,
            type = SleepTimerTarget.RadioStation(suggestedRadioId
                ?: viewModel.radioListUseCase.getPopularRadios().first().id),
            name = "Sleep timer"
        )
}
