/*
 * Builds DeviceSongData from one MediaStore audio row, turning the row id into an external content
 * uri and the title into a display name.
 */
package app.media

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import app.ringtone.model.DeviceSongData

internal object SongMapper {
  val baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

  fun fromCursor(cursor: Cursor, idIndex: Int, nameColumn: Int) : DeviceSongData {
      val id = cursor.getLong(idIndex)

      // Remove file extension from track name
      val title = cursor.getString(nameColumn)
      // For example, "Track.mp3" becomes "Track" and "a.b.mp3" becomes "a.b", while a title with
      // no dot is kept whole.
      val name = title.substringBeforeLast('.')

      // Make URI
      val path = ContentUris.withAppendedId(baseUri, id).toString()
      return DeviceSongData(id, path, name)
  }
}
