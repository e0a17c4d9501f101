package app.alarm.popup

import app.alarm.dismiss.AlarmData
import app.ringtone.model.DeviceSongData
import app.ringtone.model.RelaxSoundData
import app.ringtone.model.RingtoneData
import app.ringtone.model.SystemRingtoneData
import app.model.item.RadioItem

/**
 * Popup screen callbacks. The show* sound callbacks get null when the item could not be loaded.
 */
interface AlarmPopupView {

    fun showLoading()
    fun showError(error: Throwable)
    fun showAlarm(alarm: AlarmData, position: Int, isPreview: Boolean)
    fun showRadio(radio: RadioItem?, isRadioChanged: Boolean)
    fun showSong(song: DeviceSongData?)
    fun showRadioInfo(radioInfo: RingtoneData?)
    fun showDefaultDevice(ringtone: SystemRingtoneData)
    fun setVolume(volume: Int)
    fun showSongList(songInfo: RelaxSoundData?)
}
