package app.sleeptimer.ui

import app.sleep.model.SleepTimerData
import java.util.concurrent.Callable

/**
 * Helper callable that resets the stored sleep timer from its duration and loads it again
 */
class AlarmByIdLoader(
    private val viewModel: SleepTimerViewModel,
    private val timerId: Int
) :
    Callable<SleepTimerData> {
    /**
     * Blocking: the stored remainingTime is reset to the full duration before the timer is read
     * back.
     */
    override fun call(): SleepTimerData {
        viewModel.repository.run {
            with(dataSource.getAlarm(timerId)) {
                dataSource.saveAlarm(
                    this.copy(
                        timeLeft = duration
                    )
                )
            }
        }
        // Read after the update, so the returned timer already carries the reset remainingTime.
        return viewModel.repository.dataSource.getAlarm(timerId)
    }
}
