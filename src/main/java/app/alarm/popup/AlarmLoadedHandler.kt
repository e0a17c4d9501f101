package app.alarm.popup

import app.alarm.manager.AlarmEventLogger
import app.alarm.dismiss.AlarmData

internal class AlarmLoadedHandler(
    private val presenter: AlarmPopupPresenter,
    private val position: Int
) : (AlarmData) -> Unit {

    override fun invoke(alarm: AlarmData) {
        presenter.run {
            this.alarm = alarm
            // The list position, not the alarm id, goes into selectedAlarmId.
            selectedAlarmId = position
            view.showAlarm(alarm, position, isPreview)
            // Logged after alarm is set, so getAlarmId() gives the loaded alarm's id.
            if (!isPreview) eventsRepository.logAlarmEvent(
                getAlarmId().toString(), System.currentTimeMillis(), AlarmEventLogger.AlarmEvent.AlarmDataLoaded
            )
        }
    }

}
