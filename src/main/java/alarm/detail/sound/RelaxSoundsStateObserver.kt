/*
 * Reflects the relax-sound list's load state on the fragment. Loading swaps the list for the
 * progress indicator. Success replaces the adapter's items and shows the list. An error hides the
 * progress and shows a toast with the error text.
 */
package alarm.detail.sound

import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ringtone.model.RelaxSoundData
import app.ui.base.Resource
import app.util.showFragmentToast
import androidx.lifecycle.Observer

class RelaxSoundsStateObserver(
    private val fragment: GenericSoundsFragment
): Observer<Resource<List<RelaxSoundData>>> {
    override fun onChanged(resource: Resource<List<RelaxSoundData>>) {
        when (resource) {
            Resource.ResourceLoading -> fragment.binding.apply {
                progress.isVisible = true
                rvItems.isVisible = false
            }
            is Resource.ResourceSuccess -> {
                fragment.binding.progress.isInvisible = true
                // The items are replaced wholesale and notifyDataSetChanged redraws every row.
                // Without an adapter the data is simply dropped.
                fragment.adapter?.let { adapter ->
                    adapter.items = resource.data
                    adapter.notifyDataSetChanged()
                }
                // Unlike the device-song screen, an empty result still shows the empty list, with
                // no empty-list message or permission check.
                fragment.binding.rvItems.isVisible = true
            }
            is Resource.AlarmListError -> {
                fragment.binding.progress.isInvisible = true
                fragment.showFragmentToast("Unexpected error: ${resource.error}", Toast.LENGTH_LONG)
            }
            else -> Unit
        }
    }
}
