/*
 * Loads the popular radio list once, when the view model is created, and exposes its loading,
 * success or error state as LiveData. SoundLoader runs on the io scheduler and posts the loading
 * state, then ListPublisher or ErrorPublisher post the outcome from the main thread.
 */
package app.alarm.sound.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.item.BaseItem
import app.radio.usecase.RadioListUseCase
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SoundViewModel : BaseViewModel() {

    private val disposables = CompositeDisposable()

    internal val itemsSubject = MutableLiveData<Resource<List<BaseItem>>>()

    internal val items: LiveData<Resource<List<BaseItem>>> = itemsSubject


    /**
     * Resolved from Koin on first access, which happens on the io thread inside SoundLoader.
     */
    internal val radioLookup: RadioListUseCase by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<RadioListUseCase>()
    }

    init {
        val radioListLoader = SoundLoader(this)
        val observable = Single.fromCallable(radioListLoader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposables += observable.subscribeBy(
                onSuccess = ListPublisher(this),
                onError = ErrorPublisher(this)
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
