/*
 * Renders the load state of a sound list. Loading hides the list behind a progress indicator, and
 * success hands the items to the adapter and shows the list. An error hides the progress indicator
 * and shows the error text in a long toast, and other states are ignored.
 */
package app.sleeptimer.detail.sound

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.model.item.BaseItem
import app.ui.base.Resource
import app.util.showFragmentToast

class SoundListStateObserver(
    private val fragment: GenericSoundsFragment
) : Observer<Resource<List<BaseItem>>> {
    override fun onChanged(it: Resource<List<BaseItem>>) {
        val binding = fragment.binding
        when (it) {
            Resource.ResourceLoading -> {
                binding.progress.visibility = View.VISIBLE
                binding.rvItems.visibility = View.GONE
            }
            is Resource.ResourceSuccess -> {
                // INVISIBLE keeps the progress view's space in the layout, unlike GONE.
                binding.progress.visibility = View.INVISIBLE
                fragment.adapter?.setItems(it.data)
                binding.rvItems.visibility = View.VISIBLE
            }
            is Resource.AlarmListError -> {
                // On error the list's visibility is left as it was, so after loading it stays
                // hidden.
                binding.progress.visibility = View.INVISIBLE
                fragment.showFragmentToast("Unexpected error: ${it.error}", Toast.LENGTH_LONG)
            }
            else -> {}
        }
    }
}
