/*
 * Compares Displayable items by their Context-resolved titles, lowercased in the default locale;
 * ascending false flips the sign to reverse the order.
 */
package app.country.radio.adapter

import android.content.Context
import app.model.item.Displayable
import java.util.Locale

class LocalizedNameComparator<T>(
    val context: Context,
    val ascending: Boolean
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return if (o1 is Displayable && o2 is Displayable) {
            val localizedName1 = o1.getTitle(context).toString().lowercase(Locale.getDefault())
            val localizedName2 = o2.getTitle(context).toString().lowercase(Locale.getDefault())

            (if (ascending) 1 else -1) * localizedName1.compareTo(localizedName2)
        } else {
            // Any pair where either value is not Displayable counts as equal.
            0
        }
    }
}
