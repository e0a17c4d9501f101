package app.playback.selection

import app.model.item.Selectable

interface SelectionHandler {

    /**
     * Stores the user's choice for the given item.
     */
    fun select(selectable: Selectable)

    /**
     * Switches the item's selection and returns its new state; nothing is thrown for an unknown
     * item.
     */
    fun toggleSelection(selectable: Selectable) : Boolean

}
