/*
 * Handles a failed alarm load by showing the error on the presenter's view. Outside preview it
 * also logs why the alarm could not be loaded.
 */
package app.alarm.popup

import app.alarm.manager.AlarmEventLogger

internal class AlarmLoadErrorHandler(
    private val presenter: AlarmPopupPresenter,
    private val alarmId: Int?
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.run {
            view.showError(throwable)
            // A null id logs AlarmIdNull and any other id logs AlarmDataNotFound. The id is passed
            // as text, so a missing id is sent as "null".
            if (!isPreview) eventsRepository.logAlarmEvent(
                alarmId.toString(), System.currentTimeMillis(), if (alarmId == null) {
                    AlarmEventLogger.AlarmEvent.AlarmIdNull
                } else AlarmEventLogger.AlarmEvent.AlarmDataNotFound
            )
        }
    }

}
