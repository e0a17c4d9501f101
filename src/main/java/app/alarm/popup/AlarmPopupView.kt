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

    fun onRingTimeout()
    fun showError(error: Throwable)
    fun showAlarm(alarm: AlarmData, snoozeCounter: Int, isPreview: Boolean)
    fun showRadio(radio: RadioItem?, fromAfterDismiss: Boolean)
    fun showSong(song: DeviceSongData?)
    fun showRingtone(ringtone: RingtoneData?)
    fun showFallbackRingtone(ringtone: SystemRingtoneData)
    fun setVolume(volume: Int)
    fun showRelaxSound(relaxSound: RelaxSoundData?)
}
