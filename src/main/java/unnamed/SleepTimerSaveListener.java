/*
 * Handles two clicks on the sleep timer detail screen: action 0 posts the idle view state, and
 * action 1 saves the timer. Saving hides the keyboard, copies the typed name into the view model
 * and snapshots the current timer data. It then fills defaults through TimerDataDefaultMapper and
 * saves through SaveTimerMapper on the io scheduler. The outcome is delivered on the main thread
 * to SaveStateConsumer or SaveErrorConsumer.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.sleeptimer.viewmodel.SaveErrorConsumer;
import app.sleeptimer.viewmodel.SaveStateConsumer;
import app.sleeptimer.viewmodel.SaveTimerMapper;
import app.sleeptimer.viewmodel.SleepTimerViewModel;
import app.sleeptimer.viewmodel.TimerDataDefaultMapper;

import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

public final class SleepTimerSaveListener implements View.OnClickListener {
	public final int action;
	public final Object fragment;

	public SleepTimerSaveListener(int action, Object fragment) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				throw null;
			}
			SleepTimerDetailFragment fragment = (SleepTimerDetailFragment) this.fragment;
			EditText nameField = fragment.getBinding().name;
			fragment.hideKeyboard(nameField);
			SleepTimerViewModel viewModel = ((SleepTimerDetailFragment) this.fragment).getViewModel();
			EditText name = ((SleepTimerDetailFragment) this.fragment).getBinding().name;
			// The name is written before the timer data is read below, so a snapshot that carries
			// the name includes the latest text.
			viewModel.updateName(name.getText().toString());
			SleepTimerViewModel saveViewModel = ((SleepTimerDetailFragment) this.fragment).getViewModel();
			// Single.just reads getCurrentTimerData at this point on the click thread; only the
			// two map steps run on the io scheduler.
			Single current = Single.just(saveViewModel.getCurrentTimerData());
			TimerDataDefaultMapper defaultMapper = TimerDataDefaultMapper.INSTANCE;
			Single withDefaults = current.map(defaultMapper);
			SaveTimerMapper saveMapper = new SaveTimerMapper(saveViewModel);
			Single saved = withDefaults.map(saveMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			SaveStateConsumer onSuccess = new SaveStateConsumer(saveViewModel);
			Disposable disposable = SubscribersKt.subscribeBy(saved, new SaveErrorConsumer(saveViewModel), onSuccess);
			// Kept in the view model's disposables so the pending save can be disposed together
			// with its other subscriptions.
			saveViewModel.getDisposables().add(disposable);
			return;
		}
		SleepTimerDetailFragment fragment = (SleepTimerDetailFragment) this.fragment;
		// postValue instead of setValue, so the new state is applied on the main thread later
		// rather than during this call.
		fragment.getViewModel().getViewState().postValue(SleepTimerViewModel.ViewState.Idle.INSTANCE);
	}
}
