/*
 * Holds a home tab's display name, type key and optional playable items.
 */
package app.home.tabs

import app.model.item.Selectable

data class HomeTabData(val name: String, val tabType: String, val playableItems: List<Selectable>?) {
    companion object
}
