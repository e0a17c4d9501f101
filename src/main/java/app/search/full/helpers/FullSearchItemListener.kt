/*
 * Routes clicks in the full search results list to the fragment's player view model. A row click
 * selects the item for playback, and a favorite click toggles it as a favorite.
 */
package app.search.full.helpers

import app.country.radio.adapter.CountryRadiosAdapter
import app.model.item.Displayable
import com.garlano.alarm.radio.ui.screens.radio.search.full.SearchResultsFullFragment

class FullSearchItemListener(private val fragment: SearchResultsFullFragment) : CountryRadiosAdapter.ItemListener {

    override fun onItemClick(item: Displayable) {
        fragment.playerViewModel.selectItem(item, "")
    }

    override fun onFavoriteClick(item: Displayable) {
        fragment.playerViewModel.favoriteItem(item)
    }

}
