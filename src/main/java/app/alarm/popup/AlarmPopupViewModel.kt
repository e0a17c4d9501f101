/*
 * Keeps the popup's alarm load state in LiveData, along with the alarm controller, event logger
 * and demo flag that the load handlers read. Handlers post to mutableState, and observers read the
 * same object through the read-only state.
 */
package app.alarm.popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.alarm.manager.AlarmActions
import app.alarm.manager.AlarmEventLogger
import app.alarm.dismiss.AlarmData
import io.reactivex.disposables.CompositeDisposable

internal class AlarmPopupViewModel(
    val alarms: AlarmActions,
    val eventsRepository: AlarmEventLogger,
    val isDemo: Boolean
) : BaseViewModel() {

    val mutableState = MutableLiveData<Resource<AlarmData>>()
    val disposables = CompositeDisposable()
    val state: LiveData<Resource<AlarmData>> = mutableState

    override fun onCleared() {
        // Disposing here stops pending loads from posting after the view model is cleared.
        disposables.clear()
    }
}
