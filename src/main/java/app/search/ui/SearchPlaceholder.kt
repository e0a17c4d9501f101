/*
 * Reuses CountryRadiosAdapter with its orderType fixed to OrderType.NONE, and passes the
 * constructor arguments straight through to it.
 */
package app.search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.country.radio.adapter.CountryRadiosAdapter

class SearchPlaceholder(context: Context, spanCount: Int, placeholderIcon: Drawable): CountryRadiosAdapter(context,spanCount, placeholderIcon){
    private val placeholderType = OrderType.NONE
    override val orderType: OrderType
        get() = placeholderType
}
