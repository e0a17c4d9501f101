/*
 * Reacts to each view state published for the alarm detail screen. Idle leaves the screen, and
 * closed asks the user to acknowledge a permission notice before saving. Finished leaves the
 * screen and then opens either the permissions screen or an interstitial. Test alarm starts the
 * popup service and activity, and error shows a long toast. The save started from the dialog runs
 * through SaveAlarmAction, which later sets a finished or error state on the view model's
 * viewStateSource.
 */
package alarm.detail.handlers

import alarm.detail.handlers.AlarmDetailViewModel.ViewState
import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateClosed
import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateError
import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateFinished
import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateIdle
import alarm.detail.handlers.AlarmDetailViewModel.ViewState.ViewStateTestAlarm
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.attrs.NavigationActions
import app.util.navigateSafe
import app.util.showFragmentToast
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupActivity
import com.garlano.alarm.radio.ui.screens.alarm.popup.AlarmPopupService
import radio.alarm.clock.R
import android.content.Intent
import android.widget.Toast

/**
 * Handles the business logic on a [ViewState] emitted
 */
internal class ViewStateObserver(
        val fragment: AlarmDetailFragment
) : Observer<ViewState> {

    override fun onChanged(state: ViewState) {
        when (state) {
            is ViewStateIdle -> {
                fragment.findNavController().navigateUp()
            }
            ViewStateClosed -> {
                // The dialog is not cancelable, so the only way out is the positive button, whose
                // listener wraps a SaveAlarmAction bound to this observer.
                AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.TRANS_SPECIAL_PERMISSION_ALARMS_POPUP_TITLE)
                        .setMessage(R.string.TRANS_SPECIAL_PERMISSION_ALARMS_POPUP_BODY)
                        .setPositiveButton(R.string.TRANS_CTA_I_UNDERSTAND, InvokeOnClickListener(SaveAlarmAction(this)))
                        .setCancelable(false)
                        .show()
            }
            is ViewStateFinished -> {
                // The detail screen is popped first, so the permissions action below is navigated
                // to from the destination underneath it.
                fragment.findNavController().navigateUp()

                // SaveAlarmCallable always sets showPermissions to true, so a finished state
                // coming from SaveAlarmAction never reaches the interstitial branch.
                if (state.showPermissions) {
                    fragment.findNavController().navigateSafe(
                            NavigationActions.AlarmPermissionsAction(true)
                    )
                } else {
                    fragment.alarmService.showInterstitial()
                }
            }
            is ViewStateTestAlarm -> {
                // The alarm is stored on scopeComponent before anything starts. A null id makes
                // the !! below throw NullPointerException before the service or activity is
                // launched.
                fragment.scopeComponent.alarm = state.alarm
                fragment.requireContext().startService(
                        AlarmPopupService.createStartIntent(
                                fragment.requireContext(),
                                state.alarm.id!!,
                                true,
                                0
                        )
                )
                // The activity gets the same alarm id as the service, with the testing flag set to
                // true.
                fragment.startActivity(
                        Intent(fragment.context, AlarmPopupActivity::class.java).apply {
                            putExtra("ARG_ALARM_ID", state.alarm.id!!)
                            putExtra("ARG_TESTING_MODE", true)
                        }
                )
            }
            is ViewStateError -> {
                // An error only shows a toast; the screen stays open and the edited alarm is kept.
                fragment.showFragmentToast(
                        fragment.getString(R.string.TRANS_DATABASE_SAVING_ERROR),
                        Toast.LENGTH_LONG
                )
            }
        }
    }

}
