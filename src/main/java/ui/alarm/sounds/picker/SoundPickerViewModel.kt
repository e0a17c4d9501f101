/*
 * Loads the ringtone categories once, when the view model is created. It publishes them through
 * state as a Resource: loading first, then success with the list or an error. The load runs on the
 * io scheduler and results arrive on the main thread.
 */
package ui.alarm.sounds.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.radio.usecase.SongUseCase
import app.ringtone.model.RingtoneData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

internal class SoundPickerViewModel : BaseViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<Resource<List<RingtoneData>>>()
    private val soundsUseCase by inject<SongUseCase>()

    val state: LiveData<Resource<List<RingtoneData>>> = mutableState

    init {
        val soundsSingle = Single.fromCallable {
            // Runs on the io scheduler, so the loading state is posted
            mutableState.postValue(Resource.ResourceLoading)
            soundsUseCase.dataSource.getCategories()
        }
        disposables.add(
            soundsSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Assigned directly because observeOn has moved this callback to the main
                    // thread.
                    mutableState.value = Resource.ResourceSuccess(it)
                }, {
                    mutableState.value = Resource.AlarmListError(it)
                })
        )
    }

    override fun onCleared() {
        // Disposes a load still in flight, so its callbacks no longer write to state.
        disposables.clear()
    }
}
