package alarm.detail.sound

import app.model.item.BaseItem
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import r.p.u_2

class RadioStationClickObserver(
    private val host: GenericItemsFragment
): u_2<BaseItem> {
    override fun a(radioStation: BaseItem) {
        host.viewModel.selectSound(
            PresentationAlarmSoundType.RadioStation(
                stationId = radioStation.id,
                name = radioStation.getTitle(host.context).toString()
            )
        )
    }
}
