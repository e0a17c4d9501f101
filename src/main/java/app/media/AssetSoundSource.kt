/*
 * Loads the relax sounds listed in a JSON file in the app's assets and serves them by id through
 * the genre-source interface. The file is read and parsed only once, on first access. Each entry
 * is mapped, passed through NonBlankSoundFilter and keyed by its id.
 */
package app.media

import android.content.Context
import app.alarm.repository.station.RadioGenreSource
import app.ringtone.model.RelaxSoundData
import org.json.JSONArray

class AssetSoundSource(context: Context) : RadioGenreSource {
    internal val assetFolder = "relax-sounds"

    /**
     * associateBy keeps the last entry when ids repeat. It preserves JSON order, which
     * getSelectedGenre depends on.
     */
    private val soundMap: Map<Int, RelaxSoundData> by lazy {
        val jsonStr = context.assets.open("$assetFolder/music.json").bufferedReader().use { it.readText() }
        val jsonArray = JSONArray(jsonStr)
        sequence {
            for (i in 0 until jsonArray.length()) {
                yield(jsonArray.getJSONObject(i))
            }
        }
            .map(JsonSoundMapper(this))
            .filter(NonBlankSoundFilter)
            .associateBy { it.id }
    }

    override fun getGenres(): List<RelaxSoundData> {
        return soundMap.entries.asSequence().map(EntryValueSelector).toList()
    }

    override fun getGenre(id: Int): RelaxSoundData? {
        return soundMap[id]
    }

    override fun getSelectedGenre(): RelaxSoundData {
        // Returns the first sound in JSON order, and throws NoSuchElementException when the map is
        // empty.
        return soundMap.entries.first().value
    }
}
