/*
 * Reports a failed single-timer load by posting an error resource to the LiveData given for that
 * load.
 */
package app.sleeptimer.ui

import androidx.lifecycle.MutableLiveData
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData

/**
 * If error, notify UI error that occurred
 */
class TimerErrorConsumer(private val liveData: MutableLiveData<Resource<PresentationSleepTimerData>>) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // postValue allows a call from any thread.
        liveData.postValue(Resource.AlarmListError(error))
    }
}
