/*
 * Reflects the radio-station list's load state on the host screen. Loading swaps the list for the
 * progress indicator. Success hands the items to the adapter and shows the list. An error hides
 * the progress and shows a toast.
 */
package alarm.detail.sound

import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.base.Resource
import app.util.showFragmentToast
import app.model.item.BaseItem
import androidx.lifecycle.Observer

class RadioStationsStateObserver(
    private val host: GenericItemsFragment
): Observer<Resource<List<BaseItem>>> {
    override fun onChanged(resource: Resource<List<BaseItem>>) {
        when (resource) {
            Resource.ResourceLoading -> host.binding.apply {
                progress.isVisible = true
                rvItems.isVisible = false
            }
            is Resource.ResourceSuccess -> {
                host.binding.progress.isInvisible = true
                // Refreshing is left to setItems. The list is made visible even when no adapter is
                // attached or no stations came back.
                host.adapter?.setItems(resource.data)
                host.binding.rvItems.isVisible = true
            }
            is Resource.AlarmListError -> {
                host.binding.progress.isInvisible = true
                host.showFragmentToast("Unexpected error: ${resource.error}", Toast.LENGTH_LONG)
            }
            else -> Unit
        }
    }
}
