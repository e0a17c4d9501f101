/*
 * Resets the remaining time to the full duration; for example, a 30-minute timer with 5 minutes
 * left shows 30 minutes left again.
 */
package app.sleeptimer.viewmodel

import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.functions.Function

object TimerDataDefaultMapper : Function<PresentationSleepTimerData, PresentationSleepTimerData> {

    override fun apply(viewData: PresentationSleepTimerData) = viewData.copy(timeLeft = viewData.duration)
}
