/*
 * Converts one JSON sound entry into RelaxSoundData, with a missing id defaulting to 0 and the
 * filename prefixed by the source's asset folder.
 */
package app.media

import app.ringtone.model.RelaxSoundData
import org.json.JSONObject

class JsonSoundMapper(val parent: AssetSoundSource) : Function1<JSONObject, RelaxSoundData> {
    override fun invoke(item: JSONObject): RelaxSoundData {
        val filename = item.optString("filename", "")
        // For example, "rain.mp3" becomes "relax-sounds/rain.mp3", while a blank or missing
        // filename stays an empty path.
        val subFolder = when(filename.isBlank()){
            true -> ""
            else -> "${parent.assetFolder}/$filename"
        }

        return RelaxSoundData(
            item.optInt("id", 0),
            subFolder,
            item.optString("title", "")
        )
    }
}
