/*
 * Loads the relax sound genres on the io scheduler when the view model is created and publishes
 * them as a Resource: loading first, then success with the list or an error. The work is started
 * only from init, so each instance loads once, and its single subscription is disposed in
 * onCleared.
 */
package app.ui.player.sounds.byposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.radio.usecase.RingtoneUseCase
import app.ringtone.model.RelaxSoundData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

class SoundPositionViewModel : BaseViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()

    private val stateSource = MutableLiveData<Resource<List<RelaxSoundData>>>()
    val state: LiveData<Resource<List<RelaxSoundData>>> = stateSource

    private val repository:RingtoneUseCase by inject()

    init {
        val observable = Single
            .fromCallable {
                // runs on a background scheduler, so the value has to be posted
                stateSource.postValue(Resource.ResourceLoading)
                val allSounds = repository.dataSource.getGenres()
                allSounds
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Results arrive on the main thread through observeOn, so setting value directly is
        // allowed here; any thrown exception becomes AlarmListError.
        disposables.add(observable.subscribeBy(
            onError = { stateSource.value = Resource.AlarmListError(it) },
            onSuccess = { stateSource.value = Resource.ResourceSuccess(it) }
        ))
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
