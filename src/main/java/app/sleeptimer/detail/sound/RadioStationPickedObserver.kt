/*
 * Turns a picked list item into a radio station sound type built from the item's id and display
 * title. It passes that type to the parent view model as the new selection, and the parent
 * republishes it to every selection observer.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.Observer
import app.model.item.BaseItem
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType

class RadioStationPickedObserver(
    private val fragment: GenericSoundsFragment
) : Observer<BaseItem> {
    override fun onChanged(selectedItem: BaseItem) {
        val id = selectedItem.id
        // The title is read through the fragment's current context and converted to a plain
        // string.
        val title = selectedItem.getTitle(fragment.context).toString()
        PresentationSleepTimerSoundType.RadioStation(id, title)
            .also { sel -> fragment.parentViewModel.selectSoundType(sel) }
    }
}
