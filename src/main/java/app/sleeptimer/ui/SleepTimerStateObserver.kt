/*
 * Reacts to actions from the timer list adapter. A long press opens the delete screen, a selection
 * opens the detail screen for editing, and a start opens the popup activity. A reset reloads the
 * timer on an IO thread through the loader and mapper, then delivers the result on the main thread
 * to a LiveData watched by the fragment's view lifecycle.
 */
package app.sleeptimer.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.base.Resource
import app.util.navigateSafe
import com.garlano.alarm.radio.ui.screens.sleeptimer.SleepTimerFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import com.garlano.alarm.radio.ui.screens.sleeptimer.popup.SleepTimerPopupActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import radio.alarm.clock.R

class SleepTimerStateObserver(val fragment: SleepTimerFragment) : Observer<Any> {
	override fun onChanged(timerAction : Any) {
		// Any value that is not a TimerAction throws ClassCastException here.
		when (val action = timerAction as SleepTimerAdapter.TimerAction) {
			SleepTimerAdapter.TimerAction.LongPressAction -> navigateSafe(
				fragment.findNavController(), ActionOnlyNavDirections(R.id.action_sleepTimerFragment_to_sleepTimerDeleteFragment))
			is SleepTimerAdapter.TimerAction.Selected -> navigateSafe(
				fragment.findNavController(), SleepTimerFragmentDirections.actionSleepTimerFragmentToNavGraphSleepTimerDetail(action.id, true))
			is SleepTimerAdapter.TimerAction.StartTimer -> {
				// The flag is set before the activity starts, so repeated start actions open no
				// more popups while it stays set.
				if (!fragment.resumed) {
					fragment.resumed = true
					val intent = Intent(this.fragment.requireContext(), SleepTimerPopupActivity::class.java).apply {
						putExtra("ARG_TIMER_ID", action.id)
					}
					fragment.startActivity(intent)
				}
			}
			is SleepTimerAdapter.TimerAction.ResetTimer -> {
				// A fresh LiveData for each reset carries only that timer's result.
				val liveData = MutableLiveData<Resource<PresentationSleepTimerData>>()
				val disposable = Single.fromCallable(AlarmByIdLoader(fragment.viewModel, action.id))
					.map(PresentationMapper)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeBy(TimerErrorConsumer(liveData), TimerSuccessConsumer(liveData))
				// Held in the view model so that clearing the view model disposes a reset that is
				// still running.
				fragment.viewModel.disposables.add(disposable)
				// Bound to the view lifecycle, so updates stop once the fragment's view is
				// destroyed.
				liveData.observe(fragment.viewLifecycleOwner, TimerUpdateObserver(this, action))
			}
		}
	}
}
