/*
 * Wires the after-dismiss station screen. The screen's own view model holds the loaded stations,
 * the current selection and a leave event, while sharedViewModel holds the alarm being edited.
 * Taps and "None" only change the selection. The confirm listener copies the selection into the
 * shared alarm and fires the event, and the observers redraw the selection, fill the list and
 * leave the screen.
 */
package app.alarm.stationdismiss.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.model.item.BaseItem
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.alarm.detail.stationdismiss.AlarmDetailStationDismissFragment
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationStationAfterDismiss

/** The toolbar's back button confirms: the choice goes into the alarm being edited, then the screen closes. */
class ConfirmClickListener(private val fragment: AlarmDetailStationDismissFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With nothing selected yet, the alarm stays unchanged, but the screen still closes.
        fragment.viewModel.afterDismiss.value?.let { selection ->
            fragment.sharedViewModel.alarm = fragment.sharedViewModel.alarm.copy(afterDismiss = selection)
        }
        // Fired after the copy, so the detail screens already hold the choice when
        // NavigationEventObserver leaves.
        fragment.viewModel.events.value = Unit
    }
}

/** "None": nothing plays after dismiss. */
class SelectNoneClickListener(private val fragment: AlarmDetailStationDismissFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.viewModel.selectStation(PresentationStationAfterDismiss.Disabled)
}

/** A tapped station becomes the one to play after dismiss. */
class EnabledStationObserver(private val fragment: AlarmDetailStationDismissFragment) : Observer<BaseItem> {
    /**
     * The title is read as text at tap time.
     */
    override fun onChanged(station: BaseItem) = fragment.viewModel.selectStation(
        PresentationStationAfterDismiss.Enabled(station.id, station.getTitle(fragment.requireContext()).toString()))
}

/** Marks the chosen row, or "None". */
class AfterDismissObserver(private val fragment: AlarmDetailStationDismissFragment) : Observer<PresentationStationAfterDismiss> {
    override fun onChanged(selection: PresentationStationAfterDismiss) {
        // The "None" mark shows only for Disabled.
        fragment.binding.selectionNone.selectedIcon.isVisible = selection == PresentationStationAfterDismiss.Disabled
        when (selection) {
            PresentationStationAfterDismiss.Disabled -> fragment.stationsAdapter.clearSelection()
            is PresentationStationAfterDismiss.Enabled -> {
                // Cleared first so that only one row stays marked.
                fragment.stationsAdapter.clearSelection()
                fragment.stationsAdapter.selectItem(selection.stationId)
            }
        }
    }
}

/** Shows the stations once loaded; a failed load leaves the screen. */
class LoadingStateObserver(private val fragment: AlarmDetailStationDismissFragment) : Observer<Resource<List<BaseItem>>> {
    override fun onChanged(state: Resource<List<BaseItem>>) {
        // The progress indicator shows only while loading.
        fragment.binding.progress.isVisible = state is Resource.ResourceLoading
        // An error leaves the screen with the alarm unchanged; loading changes nothing beyond the
        // progress indicator.
        when (state) {
            is Resource.ResourceSuccess -> {
                // Setting the items again re-marks the current selection, which may have been
                // chosen before the list arrived.
                fragment.stationsAdapter.setItems(state.data)
                (fragment.viewModel.afterDismiss.value as? PresentationStationAfterDismiss.Enabled)?.let {
                    fragment.stationsAdapter.selectItem(it.stationId)
                }
            }
            is Resource.AlarmListError -> fragment.findNavController().navigateUp()
            else -> Unit
        }
    }
}

/** Leaves the screen once the choice is confirmed. */
class NavigationEventObserver(private val fragment: AlarmDetailStationDismissFragment) : Observer<Unit> {
    /**
     * Leaves without touching the alarm, since ConfirmClickListener has already stored the choice.
     */
    override fun onChanged(event: Unit) {
        fragment.findNavController().navigateUp()
    }
}
