/*
 * Sends list clicks to the activity-shared player view model; a selection also passes the
 * fragment's tab type.
 */
package app.home.tabs

import app.country.radio.adapter.CountryRadiosAdapter
import app.model.item.Displayable

class TabItemListener(private val fragment: RadioTabItemFragment) : CountryRadiosAdapter.ItemListener {

    override fun onItemClick(item: Displayable) {
        fragment.radioViewModel.selectItem(item, fragment.tabType)
    }

    override fun onFavoriteClick(item: Displayable) {
        fragment.radioViewModel.favoriteItem(item)
    }

}
