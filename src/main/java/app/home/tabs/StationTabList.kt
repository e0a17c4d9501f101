/*
 * Adapts the country radio list for a home tab, using the stations placeholder drawable and stable
 * ids, and picks item order from the tab content type.
 */
package app.home.tabs

import android.content.Context
import androidx.appcompat.widget.AppCompatDrawableManager
import app.country.radio.adapter.CountryRadiosAdapter
import radio.alarm.clock.R

class StationTabList(context: Context, itemType: Int, val contentType: String) : CountryRadiosAdapter(
        context,
        itemType,
        AppCompatDrawableManager.get().getDrawable(context, R.drawable.mytuner_vec_placeholder_stations)
) {

    init {
        setHasStableIds(true)
    }

    /**
     * An empty type ranks items, FAVORITES and RECENTS keep insertion order, and the top-list
     * types or any other type use no ordering.
     */
    override val orderType: CountryRadiosAdapter.OrderType get() {
        var ret = CountryRadiosAdapter.OrderType.NONE

        if (contentType.isEmpty()) {
            ret = CountryRadiosAdapter.OrderType.RANKING
        } else {
            when (contentType) {
                "COUNTRY_TOP", "REGIONAL_APP_COUNTRY_TOP" -> {
                }
                "FAVORITES", "RECENTS" -> ret = CountryRadiosAdapter.OrderType.INSERTION
            }
        }

        return ret
    }
}
