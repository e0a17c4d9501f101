/*
 * Holds the two streams the player UI observes: one-off selection events, posted from any thread,
 * and the latest player state, which the media callbacks both write and read back to fill in
 * whichever field an update lacks.
 */
package app.ui.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.model.item.BaseItem
import app.model.item.Displayable
import app.ui.player2.UiPlayerState

class PlayerViewModel : ViewModel() {

    /**
     * This LiveData holds the [SelectionEvent]s.
     */
    private val selectionEventSource = SingleLiveEvent<SelectionEvent>()
    val selectionEvents: LiveData<SelectionEvent> = selectionEventSource

    /**
     * This LiveData holds the [UiPlayerState]s.
     */
    private val actionSource = MutableLiveData<UiPlayerState>()
    val actionEvents: LiveData<UiPlayerState> = actionSource

    fun selectItem(item: Displayable, statisticsOpenSource: String) {
        selectionEventSource.postValue(SelectionEvent.SelectedListItem(item, statisticsOpenSource))
    }

    fun postPlayerState(isPlaying: Boolean, currentPlayable: BaseItem?) {
        val event = UiPlayerState(isPlaying, currentPlayable)
        // setValue updates synchronously, so it must run on the main thread, and a read right
        // after sees this state.
        actionSource.setValue(event)
    }

    fun favoriteItem(item: Displayable) {
        selectionEventSource.postValue(SelectionEvent.FavoritedListItem(item))
    }
}
