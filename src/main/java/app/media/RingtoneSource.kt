/*
 * Finds system ringtones through RingtoneManager and returns each one as SystemRingtoneData
 * holding a uri and a title. getDefault prefers the user's default ringtone and otherwise takes
 * the first ringtone row. getByUri scans the ringtone rows and compares the uris built by
 * parseCursorUri with the caller's uri stripped of its query. If nothing matches, it queries the
 * uri directly and accepts the result only when the file on disk exists.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import app.alarm.repository.station.RadioLookupSource
import app.ringtone.model.SystemRingtoneData
import java.io.File

class RingtoneSource(private val context: Context) : RadioLookupSource {

    companion object {}

    override fun getDefault(): SystemRingtoneData {
        // This can be null when no default ringtone is set, which leads to the cursor branch.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALL)
        if(uri == null){
            val manager = RingtoneManager(context).apply {
                setType(RingtoneManager.TYPE_ALL)
            }

            // grab first value
            return manager.cursor.use { cur ->
                cur.moveToFirst()
                // Built the same way as in getByUri, so the uris stored from here match there.
                val uri = parseCursorUri(cur).toString()
                val title = cur.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                SystemRingtoneData(uri, title)
            }
        }

        val ring = RingtoneManager.getRingtone(context, uri)
        var title = ring.getTitle(context)
        // A blank title is replaced with a fixed label, so callers always get some text to show.
        if(title.isBlank()) title = "System Default"
        return SystemRingtoneData(uri.toString(), title)
    }

    override fun getByUri(uri: String): SystemRingtoneData? {
        val uriObj = Uri.parse(uri)
        // Dropping the query leaves only scheme, authority and path, the same form parseCursorUri
        // produces, so the equality check can match.
        val strippedUri = uriObj.buildUpon().clearQuery().build()

        // The cursor is closed by use, including on the early return@use below.
        var ring = RingtoneManager(context).apply {
            setType(RingtoneManager.TYPE_ALL)
        }.cursor.use { cur ->
            cur.moveToPosition(-1)
            // Frustratingly, the uri includes track id as the final path segment
            // This itterates a cursor manually, compares simplified uris
            while(cur.moveToNext()) {
                val radioUri = parseCursorUri(cur)
                if(strippedUri == radioUri){
                    val radioName = cur.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                    // The stored uri is the one built from the cursor, not the caller's string.
                    return@use SystemRingtoneData(radioUri.toString(), radioName)
                }
            }

            return@use null
        }

        if(ring != null)
            return ring

        // Fall back to querying the uri directly, accepted only if its file exists
        ring = runCatching {
            // runCatching turns any exception from the query or the column reads into a null
            // result.
            context.contentResolver.query(
                Uri.parse(uri),
                arrayOf("title", MediaStore.Audio.Media.DATA),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    val title = cursor.getString(cursor.getColumnIndex("title"))

                    if (File(filePath).exists()) {
                        // Here the caller's original uri string is returned unchanged, query
                        // included.
                        SystemRingtoneData(uri, title)
                    } else null
                } else null
            }
        }.getOrNull()

        return ring
    }

    // Append the rowId
    fun parseCursorUri(cursor: Cursor) : Uri{
        val base = Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX))
        return Uri.withAppendedPath(base, cursor.getString(RingtoneManager.ID_COLUMN_INDEX))
    }
}
