package app.sleeptimer.db

import io.realm.RealmObject

/**
 * Realm model where every property has a default, so it can be built with no arguments.
 */
open class MediaItem(
    open var category: Int = 0,
    open var type: MediaItemRef = MediaItemRef(),
    open var sortKey: Long = 0,
    open var duration: Long = 0,
    open var name: String = "",
    open var priority: Int = 0,
    open var favorite: Boolean = false
) : RealmObject()
