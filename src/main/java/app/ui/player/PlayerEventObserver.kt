/*
 * Reacts to selection events from the view model: a selected playable item is handed to the media
 * service as a play command, and a favourited item has its saved selection toggled. Other event
 * types, and selected items that are not BaseItem, are ignored.
 */
package app.ui.player

import androidx.lifecycle.Observer
import app.model.item.BaseItem
import app.model.item.Selectable
import app.model.item.UserSelection
import app.radio.metadata.buildMetadata
import app.util.trackEvent
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.MainActivity

class PlayerEventObserver<T>(
        private val mainActivity: MainActivity
) : Observer<T> {

    override fun onChanged(event: T) {
        when (event) {
            is SelectionEvent.SelectedListItem -> {
                val item = event.item
                val statisticsOpenSource = event.statisticsOpenSource

                // Only playable items are sent to the media browser
                when (item) {
                    is BaseItem -> {
                        mainActivity.apply {
                            val controller = mediaBrowserConnection.controller

                            // Without a controller the tap is dropped entirely: no analytics
                            // event, no play command and no interstitial.
                            if (controller != null) {
                                analyticsRepository.dataSources.forEach { it.trackEvent("RADIO_CLICKED") }

                                // Metadata is built from the item with -1L and null, then the
                                // statistics open source is added to its bundle so the service
                                // receives both in one extras Bundle.
                                val metadata = buildMetadata(this, item, -1L, null)
                                val extras = metadata.bundle.apply {
                                    putString("EXTRA_STATISTICS_OPEN_SOURCE", statisticsOpenSource)
                                }
                                mediaBrowserConnection.controller!!
                                        .sendCommand("COMMAND_PLAY_NEW_ITEM", extras, null)
                                adsDisplay.showInterstitial()
                            }
                        }
                    }
                }
            }

            is SelectionEvent.FavoritedListItem -> {
                val daoSession = MyApplication.instance.daoSession
                val codename = mainActivity.serverSettingsRepository.getCodename()
                // The cast throws if the item is not Selectable.
                UserSelection.toggleSelection(mainActivity, daoSession, codename, event.item as Selectable)
            }
        }
    }
}
