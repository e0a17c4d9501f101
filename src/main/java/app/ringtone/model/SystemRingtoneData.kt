/*
 * Holds a system ringtone, which has no id, only a uri string and a name.
 */
package app.ringtone.model

data class SystemRingtoneData(val uri: String, val name: String)
