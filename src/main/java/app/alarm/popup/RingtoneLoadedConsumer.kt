/*
 * Passes a loaded ringtone straight to the presenter's view for display.
 */
package app.alarm.popup

import app.ringtone.model.RingtoneData

internal class RingtoneLoadedConsumer(
        private val owner: AlarmPopupPresenter
) : (RingtoneData) -> Unit {

    override fun invoke(ringtone: RingtoneData) {
        owner.view.showRingtone(ringtone)
    }
}
