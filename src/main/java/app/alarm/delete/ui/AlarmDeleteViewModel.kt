/*
 * Starts loading the sorted alarm list on the IO dispatcher as soon as it is constructed. It
 * publishes the result as a ResourceSuccess, or as an AlarmListError if loading throws.
 * selectedIds collects the ids the user has marked and is read when deletion is confirmed.
 */
package app.alarm.delete.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alarm.dismiss.AlarmData
import app.alarm.manager.AlarmController
import app.ui.base.Resource
import app.ui.base.Resource.AlarmListError
import app.ui.base.Resource.ResourceSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlarmDeleteViewModel(
    val repository: AlarmController
) : ViewModel() {

    private val _alarms: MutableLiveData<Resource<List<AlarmData>>> = MutableLiveData()

    /**
     * A LinkedHashSet ignores repeated ids and keeps them in the order they were marked.
     */
    val selectedIds: MutableSet<Int> = LinkedHashSet()

    val alarms: LiveData<Resource<List<AlarmData>>> = _alarms

    private var loadJob: Job? = null

    init {
        val loadJob = this.loadJob
        if (loadJob != null) {
            loadJob.cancel()
        }

        // The coroutine runs off the main thread, so results are published with postValue.
        this.loadJob = GlobalScope.launch(Dispatchers.IO) {
            // async block starts
            try {
                val alarmList = repository.getSortedAlarms()
                // If the job was cancelled while loading, the result is dropped.
                if (isActive) {
                    _alarms.postValue(ResourceSuccess(alarmList))
                }

            } catch (e: Exception) {
                if (isActive) {
                    _alarms.postValue(AlarmListError(e))
                }
            }
        }
    }
}
