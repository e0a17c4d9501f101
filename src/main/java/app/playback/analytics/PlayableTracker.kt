/*
 * Records an item, possibly null, as context for later crash reporting.
 */
package app.playback.analytics

import app.model.item.BaseItem

interface PlayableTracker {

    fun trackPlayable(baseItem : BaseItem?)

}
