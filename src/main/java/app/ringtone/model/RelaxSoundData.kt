/*
 * Holds a relax sound with an Int id, a uri string and a name.
 */
package app.ringtone.model

data class RelaxSoundData(val id: Int, val uri: String, val name: String)
