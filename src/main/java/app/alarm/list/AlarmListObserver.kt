/*
 * Maps the states of a loaded resource to the visibility of the alarm screen's progress bar, error
 * text, list and empty text. It also feeds the loaded alarms into the fragment's adapter. Loading
 * empties the adapter, success fills it, and error only switches views. Adapter access is
 * null-safe, so after the fragment's adapter is cleared these updates still change the views.
 */
package app.alarm.list

import android.view.View
import androidx.lifecycle.Observer
import app.alarm.dismiss.AlarmData
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment

class AlarmListObserver(private val fragment: AlarmFragment) : Observer<Resource<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resource: Resource<*>?) {
        when (resource) {
            Resource.ResourceLoading -> {
                with(fragment.binding) {
                    pbLoading.visibility = View.VISIBLE
                    tvError.visibility = View.GONE
                    rvAlarms.visibility = View.GONE
                    tvEmpty.visibility = View.GONE
                }
                // Emptied so that rows from an earlier load are not shown behind the progress bar.
                fragment.alarmAdapter?.apply {
                    alarms = listOf()
                    notifyDataSetChanged()
                }
            }
            is Resource.ResourceSuccess<*> -> {
                with(fragment.binding) {
                    pbLoading.visibility = View.GONE
                    tvError.visibility = View.GONE
                    rvAlarms.visibility = View.VISIBLE
                    // The empty text is shown only when the loaded list has no items; the list
                    // view stays visible either way.
                    tvEmpty.visibility = if ((resource.data as List<*>).isNotEmpty()) View.GONE else View.VISIBLE
                }
                fragment.alarmAdapter?.apply {
                    // Unchecked cast: success data for this screen is taken to be a list of
                    // AlarmData.
                    alarms = resource.data as List<AlarmData>
                    notifyDataSetChanged()
                }
            }
            is Resource.AlarmListError -> {
                with(fragment.binding) {
                    pbLoading.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                    rvAlarms.visibility = View.GONE
                    tvEmpty.visibility = View.GONE
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
