/*
 * Realm-stored reference to a media item whose kind is kept as a string holding an enum name.
 */
package app.sleeptimer.db

import io.realm.RealmObject

open class MediaItemRef(
    var itemKind: String? = null
) : RealmObject() {
    var itemName: String? = MediaItemType.RadioStation.name

    /**
     * valueOf throws when itemName is null or is not an enum name, and the default is
     * RadioStation.
     */
    var type: MediaItemType
        get() = MediaItemType.valueOf(itemName!!)
        set(value) {
        itemName = value.name
    }

    enum class MediaItemType {
        RadioStation,

        RelaxSound,

        DeviceSong;
    }

}
