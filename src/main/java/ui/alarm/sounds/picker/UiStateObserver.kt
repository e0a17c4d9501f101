/*
 * Renders the picker's load state onto the fragment. Loading shows the progress bar and hides the
 * list. Success fills the adapter and shows the list. An error hides progress and shows a long
 * toast with the error.
 */
package ui.alarm.sounds.picker

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ringtone.model.RingtoneData
import app.ui.base.Resource
import app.util.showFragmentToast

internal class UiStateObserver(private val fragment: SoundPickerFragment) :
    Observer<Resource<List<RingtoneData>>> {

    override fun onChanged(state: Resource<List<RingtoneData>>) {
        when (state) {
            Resource.ResourceLoading -> {
                fragment.binding.progress.visibility = View.VISIBLE
                fragment.binding.rvItems.visibility = View.GONE
            }

            is Resource.ResourceSuccess -> {
                fragment.binding.progress.visibility = View.INVISIBLE
                fragment.adapter?.apply {
                    items = state.data
                    // Rebinds rows from position 0 up to the new list's size, so a 12-item list
                    // redraws positions 0 through 11.
                    notifyItemRangeChanged(0, state.data.size)
                }
                fragment.binding.rvItems.visibility = View.VISIBLE
            }

            is Resource.AlarmListError -> {
                fragment.binding.progress.visibility = View.INVISIBLE
                fragment.showFragmentToast(
                    "Unexpected error: " + state.error,
                    Toast.LENGTH_LONG
                )
            }
            else -> Unit
        }
    }
}
