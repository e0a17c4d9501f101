/*
 * Flips an item's favorite state and reports the new value to an optional ResultReceiver.
 */
package app.media.service

import android.os.Bundle
import android.os.ResultReceiver
import app.model.item.BaseItem
import kotlinx.coroutines.withContext

internal suspend fun toggleFavorite(presenter: MediaService2Presenter, playable: BaseItem, resultReceiver: ResultReceiver?) {
    val nextState = presenter.recentFavoritesDatabase.toggleSelection(playable)
    resultReceiver?.also {
        // Only the send runs on the main dispatcher; the database toggle runs in the caller's
        // context.
        withContext(Coroutines.mainDispatcher) {
            val resultData = Bundle(1).apply {
                putBoolean("COMMAND_VALUE_TOGGLE_FAVORITE", nextState)
            }
            it.send(0, resultData)
        }
    }
}
