/*
 * Realm record of a sleep-timer media selection, keyed by id, holding the referenced item, its
 * total and remaining time, station name, starting volume and fade flag.
 */
package app.sleeptimer.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MediaItem(
    @PrimaryKey
    open var id: Int = 0,
    open var mediaRef: MediaItemRef = MediaItemRef(),
    open var duration: Long = 0,
    open var timeLeft: Long = 0,
    open var stationName: String = "",
    open var volumeStart: Int = 0,
    open var isVolumeFadeout: Boolean = false
) : RealmObject()
