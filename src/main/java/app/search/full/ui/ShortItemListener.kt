/*
 * Routes clicks in the short results grid to the activity-shared player view model, creating it on
 * first use through .value.
 */
package app.search.full.ui

import app.country.radio.adapter.CountryRadiosAdapter
import app.model.item.Displayable

class ShortItemListener(private val fragment: SearchResultsShortFragment) : CountryRadiosAdapter.ItemListener {

    override fun onItemClick(item: Displayable) {
        fragment.sharedViewModel.value.selectItem(item, "")
    }

    override fun onFavoriteClick(item: Displayable) {
        fragment.sharedViewModel.value.favoriteItem(item)
    }
}
