/*
 * Holds a ringtone's Int id, name and uri, with name placed before uri positionally.
 */
package app.ringtone.model

data class RingtoneData(val id: Int, val name: String, val uri: String)
