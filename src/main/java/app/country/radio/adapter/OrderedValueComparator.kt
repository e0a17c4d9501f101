/*
 * Orders MediaItemWrapper values by offset; with ascending true the larger offset sorts first. For
 * example, offsets 5 and 10 give 5, placing 10 first.
 */
package app.country.radio.adapter

import app.media2.MediaItemWrapper
import app.model.item.EmptyItem

class OrderedValueComparator<T>(
    val ascending: Boolean
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return if (o1 is MediaItemWrapper && o2 is MediaItemWrapper) {
            return (if (ascending) 1 else -1) * (o2.offset - o1.offset).toInt()
        } else if (o1 is EmptyItem && o2 is EmptyItem) {
            // Two EmptyItem values give zero whichever direction is chosen.
            return (if (ascending) 1 else -1) * (0).toInt()
        } else {
            0
        }
    }
}
