/*
 * Holds the sound picked across the sound screen's tabs and carries one-off navigation events.
 * selectSound records each new pick together with the one it replaces, and onCleared clears the
 * shared disposables when the view model goes away.
 */
package alarm.detail.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import io.reactivex.disposables.CompositeDisposable

class SoundSelectionViewModel : BaseViewModel() {

    private val soundState = MutableLiveData<SelectedSoundEvent>()

    val sound: LiveData<SelectedSoundEvent> = soundState
    val disposables = CompositeDisposable()

    /**
     * A SingleLiveEvent, published as events, for one-off signals such as dismissing the screen.
     */
    val eventChannel = SingleLiveEvent<SoundEvent>()
    val events: LiveData<SoundEvent> = eventChannel

    override fun onCleared() {
         disposables.clear()
    }

    fun selectSound(newValue: PresentationAlarmSoundType) {
        // Pairs the new pick with the previous one: picking A first emits (A, null), then picking
        // B emits (B, A).
        soundState.value = SelectedSoundEvent(newValue, soundState.value?.value)
    }

    sealed class SoundEvent {
        object DismissEvent : SoundEvent()
    }

    class SelectedSoundEvent(val value: PresentationAlarmSoundType, val oldValue: PresentationAlarmSoundType?) {
        override fun equals(other: Any?): Boolean {
            return this === other || (
                    other is SelectedSoundEvent && value == other.value && oldValue == other.oldValue)
        }

        override fun hashCode(): Int {
            return value.hashCode() * 31 + (oldValue?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "SelectedSoundEvent(value=$value, oldValue=$oldValue)"
        }
    }
}
