/*
 * Loads the stored timer timerId from the sleep timer's data source, run lazily through
 * Single.fromCallable when editing.
 */
package app.sleeptimer.viewmodel

import app.sleep.model.SleepTimerData
import java.util.concurrent.Callable

class TimerByIdCallable(
    private val viewModel: SleepTimerViewModel,
    private val timerId: Int
) : Callable<SleepTimerData> {

    override fun call(): SleepTimerData = viewModel.sleepTimer.dataSource.getAlarm(timerId)
}
