/*
 * Turns a load error into an AlarmListError state posted on the view model's shared LiveData,
 * which postValue allows from any thread.
 */
package app.alarm.popup

import app.ui.base.Resource

internal class AlarmErrorLogHandler(private val presenter: AlarmPopupViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.mutableState.postValue(Resource.AlarmListError(error))
    }

}
