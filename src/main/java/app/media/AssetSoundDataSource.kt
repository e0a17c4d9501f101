/*
 * Lists the files in the alarm-sounds asset folder as RingtoneData, built once on first access and
 * kept in a map keyed by id.
 */
package app.media

import android.content.Context
import app.alarm.repository.station.RadioCategorySource
import app.ringtone.model.RingtoneData

class AssetSoundDataSource(context: Context) : RadioCategorySource {

    private val rootFolder = "alarm-sounds"

    private val sounds: Lazy<Map<Int, RingtoneData>> = lazy {

        // The call throws if the asset list comes back null. The id is the file name's hashCode.
        // "morning_bell.mp3" becomes the name "morning bell", and a file such as ".mp3" ends up
        // with an empty name and is dropped.
        context.assets.list(rootFolder)!!.map { fileName ->

            RingtoneData(
                id = fileName.hashCode(),
                name = fileName.substringBeforeLast('.').replace('_', ' '),
                uri = "$rootFolder/$fileName"
            )

        }.filter { it.uri.isNotEmpty() && it.name.isNotEmpty() }.associateBy(RingtoneData::id)
    }

    override fun getCategories(): List<RingtoneData> = sounds.value.asSequence()
        .map(Map.Entry<Int, RingtoneData>::value).toList()

    /**
     * Returns null for an unknown id.
     */
    override fun getCategory(id: Int): RingtoneData? = this.sounds.value[id]

}
