/*
 * Lists device audio from MediaStore's external audio table, limited to paths containing /Music/
 * or /Download/ and sorted by display name. Every query goes through queryMediaStore, and every
 * row is mapped by SongMapper. getCurrentStation returns the first row in that order, and
 * getStation looks up a single id.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.os.OperationCanceledException
import android.provider.MediaStore
import app.alarm.repository.station.RadioStationSource
import app.ringtone.model.DeviceSongData

class SongSource(context: Context) : RadioStationSource {
    private val resolver: ContentResolver = context.contentResolver

    val projection : Array<String> = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE
    )

    // Include only songs in specific paths
    val selection = "${MediaStore.Audio.Media.DATA} LIKE ? OR ${MediaStore.Audio.Media.DATA} LIKE ?"
    /**
     * In LIKE, "%" matches any run of characters, so "/storage/emulated/0/Music/a.mp3" matches the
     * first pattern.
     */
    val selectionArgs = arrayOf(
        "%/Music/%",  // Pattern to match '/Music/' in path
        "%/Download/%"  // Pattern to match '/Download/' in path
    )

    val sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + ' ' + "ASC"

    override fun getStations(): List<DeviceSongData> {
        // The !! throws if the resolver returns no cursor. use closes the cursor even when a
        // mapping step throws.
        return queryMediaStore(projection, selection, selectionArgs, sortOrder)!!.use { cur ->
            val stationList = mutableListOf<DeviceSongData>()
            val idx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val nameIdx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)

            while(cur.moveToNext()){
                stationList.add(SongMapper.fromCursor(cur, idx, nameIdx))
            }
            return@use stationList
        }
    }

    fun queryMediaStore(
        projection: Array<String>,
        selection: String,
        selectionArgs: Array<String>,
        sortOrder: String?
    ) = try {
        resolver.query(
            SongMapper.baseUri,
            projection,
            selection,
            selectionArgs,
            sortOrder,
            null
        )
    } catch (e: Exception) {
        // Platform cancellation is rethrown as the androidx exception type, and every other
        // exception passes through unchanged.
        if (e is OperationCanceledException) {
            throw androidx.core.os.OperationCanceledException()
        } else {
            throw e
        }
    }

    override fun getCurrentStation(): DeviceSongData {
        return queryMediaStore(projection, selection, selectionArgs, sortOrder)!!.use { cur ->
            if(!cur.moveToNext()) throw RuntimeException("DataSource is empty! Could not retrieve default SongData.")
            val idx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val nameIdx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            return@use SongMapper.fromCursor(cur, idx, nameIdx)
        }
    }

    override fun getStation(id: Long): DeviceSongData? {
        // This local selection hides the path filter, so any external audio id is found, even
        // outside Music or Download.
        val selection = "${MediaStore.Audio.Media._ID} == ?"
        val selectionArgs = arrayOf(id.toString())

        // When the resolver returns a null cursor, the result is null instead of an exception.
        return queryMediaStore(projection, selection, selectionArgs, null)?.use { cur ->
            if(!cur.moveToNext()) return@use null
            val idx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val nameIdx = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            return@use SongMapper.fromCursor(cur, idx, nameIdx)
        }
    }
}
