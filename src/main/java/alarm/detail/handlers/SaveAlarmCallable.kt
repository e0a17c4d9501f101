package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateFinished
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData

import java.util.concurrent.Callable

/**
 * Saves the alarm through the [AlarmDetailViewModel] and then returns a finished state
 * that asks for the permissions screen
 */
internal class SaveAlarmCallable(
        private val viewModel: AlarmDetailViewModel,
        private val enabled: Boolean,
        private val data: PresentationAlarmData
) : Callable<ViewStateFinished> {

    /**
     * When run through SaveAlarmAction, an exception from saveAlarm becomes the Single's error.
     */
    override fun call(): ViewStateFinished {
        viewModel.saveAlarm(enabled, data)
        // Always asks for the permissions screen once saveAlarm returns.
        return ViewStateFinished(showPermissions = true)
    }

}
