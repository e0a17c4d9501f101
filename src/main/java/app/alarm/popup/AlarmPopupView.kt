package app.alarm.popup

import app.alarm.dismiss.AlarmData
import app.ringtone.model.DeviceSongData
import app.ringtone.model.RelaxSoundData
import app.ringtone.model.RingtoneData
import app.ringtone.model.SystemRingtoneData
import app.model.item.RadioItem

/**
 * Popup screen callbacks. showRadio and showSong get null when the item could not be loaded.
 */
interface AlarmPopupView {

    fun showLoading()
    fun showError(error: Throwable)
    fun showAlarm(alarm: AlarmData, position: Int, isPreview: Boolean)
    fun showRadio(radio: RadioItem?, isRadioChanged: Boolean)
    fun showSong(song: DeviceSongData?)
    fun showRadioInfo(radioInfo: RingtoneData)
    fun showDefaultDevice(ringtone: SystemRingtoneData)
    fun showProgress(progress: Int)
    fun showSongList(songInfo: RelaxSoundData)
}
