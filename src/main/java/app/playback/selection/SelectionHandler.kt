package app.playback.selection

import app.model.item.Selectable

interface SelectionHandler {

    /**
     * Stores the user's choice for the given item.
     */
    fun select(selectable: Selectable)

    /**
     * The return value is the only result; nothing is thrown for an unknown item.
     */
    fun isSelected(selectable: Selectable) : Boolean

}
