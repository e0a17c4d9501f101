/*
 * Passes a loaded relax sound straight to the presenter's view for display.
 */
package app.alarm.popup

import app.ringtone.model.RelaxSoundData

internal class RelaxSoundLoadedConsumer(
        private val owner: AlarmPopupPresenter
) : (RelaxSoundData) -> Unit {

    override fun invoke(relaxSound: RelaxSoundData) {
        owner.view.showRelaxSound(relaxSound)
    }
}
