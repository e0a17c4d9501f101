/*
 * Converts between playable items and media-session metadata: buildMetadata stores the item's id
 * and simple class name under the keys extractPlayable reads back to find the item again. Radio
 * items come from the database session; EmptyItem data comes from the shared StationCache while
 * locked on it.
 */
package app.radio.metadata

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import app.db.greendao.DaoSession
import app.media.metadata.TrackMetadata
import app.model.item.BaseItem
import app.model.item.EmptyItem
import app.model.item.RadioItem
import app.station.cache.StationCache
import java.util.Objects

fun extractPlayable(mediaSessionBundle: Bundle, daoSession: DaoSession): BaseItem? {
    val id: Long = mediaSessionBundle.getLong("EXTRA_OBJECT_ID")
    val className: String? = mediaSessionBundle.getString("EXTRA_OBJECT_TYPE")

    // Matching is on the simple class name written by buildMetadata, and a missing or unknown type
    // gives null. A missing id reads as 0.
    return when (className) {
        RadioItem::class.java.simpleName -> {
            RadioItem.findRadio(daoSession, id)
        }
        EmptyItem::class.java.simpleName -> {
            val parentId = mediaSessionBundle.getLong("EXTRA_PODCAST_ID")
            synchronized(StationCache.INSTANCE) {
                val items = StationCache.INSTANCE.itemsByPodcastId[parentId]
                if (items != null) {
                    val iterator = items.iterator()
                    if (iterator.hasNext()) {
                        Objects.requireNonNull(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
            // Reached when no items are cached under the parent id.
            null
        }
        else -> null
    }
}

/**
 * duration is stored only for EmptyItem; trackMetadata, when non-null, adds its four fields as
 * extras.
 */
fun buildMetadata(context: Context, playable: BaseItem, duration: Long, trackMetadata: TrackMetadata?): MediaMetadataCompat {
    val builder = MediaMetadataCompat.Builder()
    builder.putLong("EXTRA_OBJECT_ID", playable.id)
    builder.putString("EXTRA_OBJECT_TYPE", playable::class.java.simpleName)

    if (playable is EmptyItem) {
        // The position doubles as the parent id, read back as EXTRA_PODCAST_ID in extractPlayable
        // and used for the station lookup below.
        builder.putLong("EXTRA_PODCAST_ID", playable.position)
        builder.putLong("EXTRA_OBJECT_DURATION", duration)
    }

    if (trackMetadata != null) {
        builder.putString(
            "EXTRA_MUSIC_ARTIST",
            trackMetadata.artist
        )
        builder.putString(
            "EXTRA_MUSIC_SONG",
            trackMetadata.song
        )
        builder.putString(
            "EXTRA_MUSIC_ALBUM_COVER",
            trackMetadata.albumCoverUrl
        )
        builder.putString(
            "EXTRA_MUSIC_RAW_METADATA",
            trackMetadata.rawMetadata
        )
    }

    // EmptyItem shows its station's name as artist, or an empty string if the cache has no such
    // station; other items get no artist.
    if (playable is EmptyItem) {
        val station = synchronized(StationCache.INSTANCE) {
            StationCache.INSTANCE.findStationById(playable.position)
        }

        builder.putText(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            playable.getTitle(context)
        )
        builder.putText(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            station?.name ?: ""
        )
        builder.putText(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
            playable.getImageUrl(true)
        )
    } else {
        builder.putText(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            playable.getTitle(context)
        )
        builder.putText(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
            playable.getImageUrl(true)
        )
    }

    return builder.build()
}
