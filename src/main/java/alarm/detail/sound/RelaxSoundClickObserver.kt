package alarm.detail.sound

import app.ringtone.model.RelaxSoundData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import r.p.u_2

class RelaxSoundClickObserver(
    private val viewModelHolder: GenericSoundsFragment
): u_2<RelaxSoundData> {
    override fun a(relaxSoundData: RelaxSoundData) {
        // A tapped relax sound becomes the selection, carrying its id and name to the view model.
        viewModelHolder.viewModel.selectSound(
            PresentationAlarmSoundType.RelaxSound(
                relaxSoundId = relaxSoundData.id,
                name = relaxSoundData.name
            )
        )
    }
}
