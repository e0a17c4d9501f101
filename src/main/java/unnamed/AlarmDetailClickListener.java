package unnamed;

import android.view.View;

import app.alarm.repository.permissions.PermissionSource;
import app.ui.base.Resource;
import alarm.detail.handlers.AlarmDataCallable;
import alarm.detail.handlers.AlarmDetailViewModel;
import alarm.detail.handlers.ErrorEventForwarder;
import alarm.detail.handlers.ErrorLogger;
import alarm.detail.handlers.EventForwarder;
import alarm.detail.handlers.SaveAlarmFunction;
import alarm.detail.handlers.TestAlarmHandler;
import alarm.detail.handlers.TruthyPredicate;

import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment;
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData;

/**
 * action 0 resets the view state to Idle, 1 runs a test of the alarm, 2 saves it. Other values
 * throw.
 */
public final class AlarmDetailClickListener implements View.OnClickListener {
	public final int action;
	public final Object fragment;

	public AlarmDetailClickListener(int action, Object fragment) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					throw null;
				}
				AlarmDetailViewModel viewModel = ((AlarmDetailFragment) this.fragment).getViewModel();
				// Read at click time and captured by the save function.
				boolean isEditing = viewModel.isEditing;
				Object state = viewModel.alarmState.d();
				// Only a success state carries data. Loading or error states, or a null alarm,
				// make the click do nothing.
				Resource.ResourceSuccess resourceSuccess = (Resource.ResourceSuccess) (state instanceof Resource.ResourceSuccess ? state : null);
				if (resourceSuccess != null) {
					PresentationAlarmData alarm = (PresentationAlarmData) resourceSuccess.data;
					if (alarm != null) {
						// Saves only once every required permission check passes
						u.d.n permissionChecks = u.d.n.f(((PermissionSource) viewModel.alarmSoundStore.getValue()).checkNotificationPermission().m(),
								((PermissionSource) viewModel.alarmSoundStore.getValue()).checkAlarmSoundPermission().m());
						TruthyPredicate predicate = TruthyPredicate.INSTANCE;
						// Saving is chained after this check, so it waits until the combined
						// permission checks pass the predicate.
						u.d.z.e.e.c allGranted = new u.d.z.e.e.c<>(permissionChecks, predicate);
						SaveAlarmFunction saveFunction = new SaveAlarmFunction<>(viewModel, isEditing, alarm);
						u.d.s_2 saved = new u.d.z.e.f.j<>(allGranted, saveFunction).l(u.d.d0.a.b).i(u.d.v.a.a.a());
						EventForwarder onSuccess = new EventForwarder(viewModel);
						// Save errors are forwarded to the view model as events, unlike the test
						// branch, which only logs them.
						u.d.w.b disposable = u.d.c0.a.e(saved, new ErrorEventForwarder(viewModel), onSuccess);
						viewModel.disposables.b(disposable);
					}
				}
				return;
			}
			AlarmDetailViewModel viewModel = ((AlarmDetailFragment) this.fragment).getViewModel();
			Object state = viewModel.alarmState.d();
			Resource.ResourceSuccess resourceSuccess = (Resource.ResourceSuccess) (state instanceof Resource.ResourceSuccess ? state : null);
			// The test needs loaded, non-null data. The callable itself takes only the view model.
			if (resourceSuccess != null && resourceSuccess.data != null) {
				AlarmDataCallable callable = new AlarmDataCallable<>(viewModel);
				u.d.s_2 result = new u.d.z.e.f.g<>(callable).l(u.d.d0.a.b).i(u.d.v.a.a.a());
				TestAlarmHandler onSuccess = new TestAlarmHandler(viewModel);
				// Failures here go only to ErrorLogger.
				u.d.w.b disposable = u.d.c0.a.e(result, ErrorLogger.INSTANCE, onSuccess);
				viewModel.disposables.b(disposable);
			}
			return;
		}
		AlarmDetailFragment fragment = (AlarmDetailFragment) this.fragment;
		fragment.getViewModel().viewState.k(AlarmDetailViewModel.ViewState.Idle.INSTANCE);
	}
}
