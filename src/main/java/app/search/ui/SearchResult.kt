/*
 * Holds the station and podcast lists; the no-argument form gives two empty lists.
 */
package app.search.ui

import app.model.item.Displayable

class SearchResult(
    val stations: List<Displayable>,
    val podcasts: List<Displayable>,
) {
    constructor() : this(emptyList(), emptyList())
}
