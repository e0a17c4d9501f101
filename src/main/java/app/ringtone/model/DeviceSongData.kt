/*
 * Holds a song found on the device: a Long id, a uri string and a name.
 */
package app.ringtone.model

data class DeviceSongData(val id: Long, val uri: String, val name: String)
