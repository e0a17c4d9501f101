/*
 * Keeps the after-dismiss screen's state. loadStations fetches the popular radios on the io
 * thread, publishes loading first, then publishes success or error on the main thread.
 * selectStation sets the choice directly.
 */
package app.alarm.stationdismiss.ui

import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import app.model.item.BaseItem
import app.radio.usecase.RadioListUseCase
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationStationAfterDismiss
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * The station to play after the alarm is dismissed, or none, picked among the popular stations.
 */
class StationDismissViewModel : BaseViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()

    val stations = MutableLiveData<Resource<List<BaseItem>>>()
    /**
     * Empty until selectStation is called.
     */
    val afterDismiss = MutableLiveData<PresentationStationAfterDismiss>()
    /** Sent once the choice is confirmed, to leave the screen. */
    val events = SingleLiveEvent<Unit>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun selectStation(selection: PresentationStationAfterDismiss) {
        afterDismiss.value = selection
    }

    fun loadStations() {
        // Set before the fetch, so observers show progress at once. Each call adds a new
        // subscription.
        stations.value = Resource.ResourceLoading
        disposables.add(Single.fromCallable { get<RadioListUseCase>().getPopularRadios() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { stations.value = Resource.AlarmListError(it) }, onSuccess = { stations.value = Resource.ResourceSuccess(it) }))
    }

    override fun onCleared() {
        // Drops a fetch still running, so it never publishes after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
