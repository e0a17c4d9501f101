/*
 * Holds the delete screen's state. It loads the timer list once at creation on an I/O thread and
 * passes the result to the success and error handlers on the main thread. It passes itself to the
 * loader and to both handlers. It also keeps the set of timer ids the user has marked, which the
 * confirm listener later deletes through the injected repository.
 */
package app.sleeptimer.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.manager.SleepTimer
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

class SleepTimerDeleteViewModel : BaseViewModel(), KoinComponent {

    val repository: SleepTimer by inject()

    private val disposables = CompositeDisposable()

    val mutableState = MutableLiveData<Resource<List<PresentationSleepTimerData>>>()

    val state: LiveData<Resource<List<PresentationSleepTimerData>>> = mutableState

    /**
     * Because this is a set, marking the same id twice keeps only one entry.
     */
    val selectedIds = mutableSetOf<Int>()

    init {
        disposables.clear()
        // Load the timers off the main thread and deliver the result on it
        val loadSingle = Single.fromCallable(TimerListLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Adding the subscription here lets onCleared dispose it if the screen closes before
        // loading ends.
        disposables.add(
            loadSingle.subscribeBy(
                onError = TimerListErrorHandler(this),
                onSuccess = TimerListSuccessHandler(this)
            )
        )
    }

    override fun onCleared() {
        // Unlike clear, dispose also disposes any subscription added afterwards.
        disposables.dispose()
    }
}
