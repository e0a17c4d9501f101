package app.sleeptimer.db

import io.realm.RealmObject

open class MediaItemRef(
    private var itemKind: String? = null
) : RealmObject() {
    /**
     * Stores the kind as the enum name, RadioStation until setType is called.
     */
    private var itemName: String? = MediaItemType.RadioStation.name

    fun setType(value: MediaItemType) {
        itemName = value.name
    }

    enum class MediaItemType {
        RadioStation,

        RelaxSound,

        DeviceSong;
    }

}
