/*
 * Serves three click actions on the alarm detail screen, picked by the action index. Action 0
 * resets the view state to idle. Action 1 loads alarm data in the background and hands it to
 * TestAlarmHandler. Action 2 runs two permission checks and then the save step. Actions 1 and 2
 * act only while the alarm state holds a successful resource; otherwise the click does nothing.
 * Background work runs on the io scheduler, results arrive on the main thread, and each
 * subscription is kept in the view model's disposables.
 */
package unnamed;

import android.view.View;

import app.alarm.dismiss.AlarmData;
import app.ui.base.Resource;
import alarm.detail.handlers.AlarmDataCallable;
import alarm.detail.handlers.AlarmDetailViewModel;
import alarm.detail.handlers.ErrorEventForwarder;
import alarm.detail.handlers.ErrorLogger;
import alarm.detail.handlers.EventForwarder;
import alarm.detail.handlers.SaveAlarmFunction;
import alarm.detail.handlers.TestAlarmHandler;
import alarm.detail.handlers.TrueFilter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment;
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData;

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
					// Any other action value ends in a NullPointerException.
					throw null;
				}
				AlarmDetailViewModel viewModel = ((AlarmDetailFragment) this.fragment).getViewModel();
				// Read at click time, so the save uses the editing flag as it was when tapped.
				boolean isEditing = viewModel.isEditing;
				Object state = viewModel.alarmState.getValue();
				// Loading, failed or unset states become null here, and the click then does
				// nothing.
				Resource.ResourceSuccess resourceSuccess = (Resource.ResourceSuccess) (state instanceof Resource.ResourceSuccess ? state : null);
				if (resourceSuccess != null) {
					PresentationAlarmData alarm = (PresentationAlarmData) resourceSuccess.data;
					if (alarm != null) {
						// Saves only once every required permission check passes
						Observable<Boolean> permissionChecks = Observable.concat(viewModel.permissionSource.getValue().overlaysEnabled().toObservable(),
								viewModel.permissionSource.getValue().isBatterySaverDisabled().toObservable());
						TrueFilter predicate = TrueFilter.INSTANCE;
						// concat subscribes to the battery check only after the overlay check
						// completes. all emits one Boolean: false as soon as a value fails
						// TrueFilter, and true only if both values pass.
						Single<Boolean> allGranted = permissionChecks.all(predicate);
						SaveAlarmFunction saveFunction = new SaveAlarmFunction<>(viewModel, isEditing, alarm);
						// subscribeOn moves the checks and SaveAlarmFunction off the main thread;
						// observeOn delivers the resulting ViewState back on it.
						Single<AlarmDetailViewModel.ViewState> saved = allGranted.map(saveFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
						EventForwarder onSuccess = new EventForwarder(viewModel);
						// Errors go to ErrorEventForwarder and success to EventForwarder, each
						// built with the view model.
						Disposable disposable = SubscribersKt.subscribeBy(saved, new ErrorEventForwarder(viewModel), onSuccess);
						viewModel.disposables.add(disposable);
					}
				}
				return;
			}
			AlarmDetailViewModel viewModel = ((AlarmDetailFragment) this.fragment).getViewModel();
			Object state = viewModel.alarmState.getValue();
			Resource.ResourceSuccess resourceSuccess = (Resource.ResourceSuccess) (state instanceof Resource.ResourceSuccess ? state : null);
			// Unlike action 2, only the presence of data is checked here; the callable is given
			// the view model, not the alarm.
			if (resourceSuccess != null && resourceSuccess.data != null) {
				AlarmDataCallable callable = new AlarmDataCallable(viewModel);
				Single<AlarmData> result = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				TestAlarmHandler onSuccess = new TestAlarmHandler(viewModel);
				// Failures go to ErrorLogger.INSTANCE rather than to a handler bound to the view
				// model as in action 2.
				Disposable disposable = SubscribersKt.subscribeBy(result, ErrorLogger.INSTANCE, onSuccess);
				viewModel.disposables.add(disposable);
			}
			return;
		}
		AlarmDetailFragment fragment = (AlarmDetailFragment) this.fragment;
		fragment.getViewModel().getViewState().setValue(AlarmDetailViewModel.ViewState.ViewStateIdle.INSTANCE);
	}
}
