/*
 * Stores a loaded alarm and its snooze counter on the presenter, shows the alarm on the view, and
 * logs that the alarm data loaded unless this is a preview.
 */
package app.alarm.popup

import app.alarm.manager.AlarmEventLogger
import app.alarm.dismiss.AlarmData

internal class AlarmLoadedHandler(
    private val presenter: AlarmPopupPresenter,
    private val counter: Int
) : (AlarmData) -> Unit {

    override fun invoke(alarm: AlarmData) {
        presenter.run {
            // Set before the log call, so getAlarmId() below reads this alarm's id and not a null
            // one.
            this.alarm = alarm
            snoozeCounter = counter
            view.showAlarm(alarm, counter, isPreview)
            if (!isPreview) eventsRepository.logAlarmEvent(
                getAlarmId().toString(), System.currentTimeMillis(), AlarmEventLogger.AlarmEvent.AlarmDataLoaded
            )
        }
    }

}
