/*
 * Orders Displayable items by the difference of their getPosition values; pairs involving any
 * other type compare as equal.
 */
package app.country.radio.adapter

import app.model.item.Displayable

object ItemIdComparator : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return if (o1 is Displayable && o2 is Displayable) {
            return (o1.getPosition() - o2.getPosition()).toInt()
        } else {
            0
        }
    }
}
