package app.alarm.repository.station

import app.ringtone.model.SystemRingtoneData

/**
 * lastPlayed and getByName are both nullable; callers must check before use.
 */
interface RadioLookupSource {
    fun getLastPlayed(): SystemRingtoneData

    fun getByName(name: String): SystemRingtoneData?
}
