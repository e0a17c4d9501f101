/*
 * Models the two list actions the player observer handles, selecting an item to play and
 * favouriting it, as a sealed hierarchy so a when over them can be exhaustive. Both classes
 * compare by value: same item and, for selections, same statistics open source.
 */
package app.ui.player

import app.model.item.Displayable

sealed class SelectionEvent {
    class SelectedListItem(val item: Displayable, val statisticsOpenSource: String) : SelectionEvent() {
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is SelectedListItem) {
                    if (item == other.item) {
                        if (statisticsOpenSource == other.statisticsOpenSource) return true
                    }
                }
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            // Combines both fields as 31 * itemHash + sourceHash; item hash 2 and source hash 3
            // give 65.
            result = 31 * result + statisticsOpenSource.hashCode()
            return result
        }

        override fun toString(): String {
            return "SelectedListItem(item=$item, statisticsOpenSource=$statisticsOpenSource)"
        }
    }

    class FavoritedListItem(val item: Displayable) : SelectionEvent() {
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is FavoritedListItem) {
                    if (item == other.item) return true
                }
                return false
            }
            return true
        }

        override fun hashCode(): Int = item.hashCode()

        override fun toString(): String = "FavoritedListItem(item=$item)"
    }
}
