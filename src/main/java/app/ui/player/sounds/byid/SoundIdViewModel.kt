/*
 * Loads the device's songs off the main thread as soon as the view model is created and exposes
 * progress as a Resource stream: loading, then either success with the list or an error.
 * loadSounds can be called again to reload; each call's subscription joins disposables, which are
 * all disposed when the view model is cleared.
 */
package app.ui.player.sounds.byid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.radio.usecase.StationByIdUseCase
import app.ringtone.model.DeviceSongData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

class SoundIdViewModel : BaseViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()

    private val stateSource = MutableLiveData<Resource<List<DeviceSongData>>>()
    val state: LiveData<Resource<List<DeviceSongData>>> = stateSource

    private val repository: StationByIdUseCase by inject()

    init {
        loadSounds()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadSounds() {
        val observable = Single
            .fromCallable {
                // runs on a background scheduler, so the value has to be posted
                stateSource.postValue(Resource.ResourceLoading)
                // The repository is injected lazily by Koin, so it is first resolved here, on the
                // io thread.
                val allSounds  = repository.dataSource.getStations()
                allSounds
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(observable.subscribeBy(
            onError = { stateSource.value = Resource.AlarmListError(it) },
            onSuccess = { stateSource.value = Resource.ResourceSuccess(it) }
        ))
    }

}
