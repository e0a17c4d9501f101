/*
 * Takes the value out of a map entry, so a map's entries can become a list of values.
 */
package app.media

import app.ringtone.model.RelaxSoundData

object EntryValueSelector : Function1<Map.Entry<Int, RelaxSoundData>, RelaxSoundData> {
    override fun invoke(item: Map.Entry<Int, RelaxSoundData>): RelaxSoundData {
        return item.value
    }
}
