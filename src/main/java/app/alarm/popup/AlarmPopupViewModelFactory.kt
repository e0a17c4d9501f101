/*
 * Builds AlarmPopupViewModel for the popup activity, choosing the alarm controller by mode. Demo
 * runs take a SingleAlarmController from the Koin scope named by ScopeIdHolder.scopeId. Real runs
 * take an AlarmController from the main Koin graph. The event logger also comes from Koin, and the
 * demo flag is passed through.
 */
package app.alarm.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alarm.manager.AlarmActions
import app.alarm.manager.AlarmController
import app.alarm.manager.AlarmEventLogger
import app.alarm.manager.ScopeIdHolder
import app.alarm.manager.SingleAlarmController
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupActivity
import org.koin.android.ext.android.getKoin

class AlarmPopupViewModelFactory(
    private val activity: AlarmPopupActivity
) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass is requested, an AlarmPopupViewModel is returned and cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val controller: AlarmActions = if (activity.isDemo) {
            activity.getKoin()
                .getScope(ScopeIdHolder.scopeId)
                .get<SingleAlarmController>()
        } else {
            activity.getKoin().get<AlarmController>(
                parameters = EmptyParametersProvider
            )
        }

        return AlarmPopupViewModel(
            controller,
            activity.getKoin().get<AlarmEventLogger>(),
            activity.isDemo
        ) as T
    }

    override fun toString(): String =
        "GenericViewModel_Factory(VM = " + AlarmPopupViewModel::class.java.simpleName + ")@" +
                Integer.toHexString(hashCode())
}
