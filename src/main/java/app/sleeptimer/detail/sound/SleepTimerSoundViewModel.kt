/*
 * Shares the chosen sleep timer sound among the sound screens. Each selection is published
 * together with the previous one, so observers can unmark the old choice and mark the new one.
 * One-off events for going back and for a save error travel through a single-live-event stream.
 */
package app.sleeptimer.detail.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerSoundType
import io.reactivex.disposables.CompositeDisposable

class SleepTimerSoundViewModel : BaseViewModel() {
    data class SelectedSoundEvent(
        val value: PresentationSleepTimerSoundType,
        val oldValue: PresentationSleepTimerSoundType?
    )

    sealed class SoundEvent {
        object BackEvent : SoundEvent()
        object SaveErrorEvent : SoundEvent()
    }

    private val disposables = CompositeDisposable()

    private val mutableSelected = MutableLiveData<SelectedSoundEvent>()

    val selected: LiveData<SelectedSoundEvent> = mutableSelected

    /**
     * This is exposed as mutable so that click listeners can emit events directly.
     */
    val mutableEvents = SingleLiveEvent<SoundEvent>()

    val events: LiveData<SoundEvent> = mutableEvents

    override fun onCleared() {
        disposables.dispose()
    }

    fun selectSoundType(newValue: PresentationSleepTimerSoundType) {
        // The old value is null on the first selection. For example, choosing a station and then a
        // relax sound publishes the relax sound with the station as its old value.
        val oldValue = mutableSelected.value?.value
        // setValue delivers synchronously and must run on the main thread.
        SelectedSoundEvent(newValue, oldValue).also(mutableSelected::setValue)
    }
}
