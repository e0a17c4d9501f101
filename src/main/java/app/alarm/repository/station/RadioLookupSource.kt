package app.alarm.repository.station

import app.ringtone.model.SystemRingtoneData

/**
 * getByUri gives null for a uri that no ringtone has; callers must check before use.
 */
interface RadioLookupSource {
    fun getDefault(): SystemRingtoneData

    fun getByUri(uri: String): SystemRingtoneData?
}
