/*
 * Delivers a mapped timer as a success resource to the LiveData given for that load.
 */
package app.sleeptimer.ui

import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import androidx.lifecycle.MutableLiveData

/**
 * If success, notify UI with fetched/loaded timer data
 */
class TimerSuccessConsumer(private val liveData: MutableLiveData<Resource<PresentationSleepTimerData>>) :
    (PresentationSleepTimerData) -> Unit {
    override fun invoke(mappedData: PresentationSleepTimerData) {
        // postValue allows a call from any thread, and the value is dispatched later on the main
        // thread.
        liveData.postValue(Resource.ResourceSuccess(mappedData))
    }
}
