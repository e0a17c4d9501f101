/*
 * Updates the delete screen from the alarm-list resource. Loading shows the progress bar and
 * empties the list. Success shows the list and refills it with the loaded alarms. An error leaves
 * the screen. The adapter's list is refilled in place before notifyDataSetChanged. requireBinding
 * means this must only run while the fragment's view exists.
 */
package app.alarm.delete.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.alarm.dismiss.AlarmData
import app.ui.base.Resource
import app.ui.base.Resource.AlarmListError
import app.ui.base.Resource.ResourceLoading
import app.ui.base.Resource.ResourceSuccess
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment

class AlarmsStateObserver(
    private val fragment: AlarmDeleteFragment
) : Observer<Resource<List<AlarmData>>> {
    override fun onChanged(resource: Resource<List<AlarmData>>) {
        when (resource) {
            // ResourceLoading is matched by equality rather than by type.
            ResourceLoading -> {
                val binding = fragment.requireBinding()
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.recyclerView.setVisibility(View.GONE)
                val adapter = fragment.adapter
                adapter.alarms.clear()
                adapter.alarms.addAll(emptyList())
                adapter.notifyDataSetChanged()
            }
            is ResourceSuccess -> {
                val binding = fragment.requireBinding()
                binding.progressBar.setVisibility(View.GONE)
                binding.recyclerView.setVisibility(View.VISIBLE)
                val adapter = fragment.adapter
                adapter.alarms.clear()
                // Rows already removed through delete actions are restored here if a new success
                // value arrives.
                adapter.alarms.addAll(resource.data)
                adapter.notifyDataSetChanged()
            }
            is AlarmListError -> {
                // On an error the screen is left instead of showing a message.
                fragment.findNavController().navigateUp()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
