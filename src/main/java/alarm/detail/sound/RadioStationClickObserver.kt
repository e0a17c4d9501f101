/*
 * Turns a clicked radio-station item into the parent view model's selected alarm sound. The sound
 * is built from the item's id and from its title resolved against the host's context.
 */
package alarm.detail.sound

import app.model.item.BaseItem
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import androidx.lifecycle.Observer

class RadioStationClickObserver(
    private val host: GenericItemsFragment
): Observer<BaseItem> {
    override fun onChanged(radioStation: BaseItem) {
        host.parentViewModel.selectSound(
            PresentationAlarmSoundType.RadioStation(
                stationId = radioStation.id,
                name = radioStation.getTitle(host.context).toString()
            )
        )
    }
}
