/*
 * Holds the list screen's state and the sleep timer repository, and collects the reactive
 * subscriptions that are cleared with the view model.
 */
package app.sleeptimer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.manager.SleepTimer
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.get

class SleepTimerViewModel : BaseViewModel(), KoinComponent {
	/**
	 * Writable only within the module; observers see it through the read-only state.
	 */
	internal val mutableState: MutableLiveData<Resource<List<PresentationSleepTimerData>>> = MutableLiveData()
	val state: LiveData<Resource<List<PresentationSleepTimerData>>> = mutableState
	/**
	 * Resolved on first use, with no locking, through the dependency container.
	 */
	internal val repository: SleepTimer by lazy(LazyThreadSafetyMode.NONE) { get<SleepTimer>() }

	val disposables = CompositeDisposable()
	/**
	 * clear disposes all pending work but keeps the container usable.
	 */
	override fun onCleared() {
		disposables.clear()
	}
}
