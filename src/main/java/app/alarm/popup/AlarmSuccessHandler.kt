package app.alarm.popup

import app.ui.base.Resource
import app.alarm.dismiss.AlarmData

internal class AlarmSuccessHandler(
    private val presenter: AlarmPopupViewModel
) : (AlarmData) -> Unit {

    /**
     * Update shared state with [Resource.ResourceSuccess].
     */
    override fun invoke(alarm: AlarmData) {
        // An alarm without an id is rejected
        alarm.id!!
        // Reached only for a non-null alarmId. Otherwise the NullPointerException leaves the state
        // unchanged.
        presenter.mutableState.postValue(Resource.ResourceSuccess(alarm))
    }

}
