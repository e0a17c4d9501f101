/*
 * Holds the popup's presenter state and its data sources, and loads a radio item for the view.
 * Handler classes in this package read and write its fields: AlarmLoadedHandler sets alarm and
 * snoozeCounter, and the error and snooze handlers log through eventsRepository unless isPreview
 * is set. The sound sources are pulled from Koin lazily, on first use. Rx subscriptions are
 * collected in disposables so they can be cancelled together.
 */
package app.alarm.popup

import app.alarm.manager.AlarmActions
import app.alarm.manager.AlarmEventLogger
import app.alarm.manager.AnalyticsRepository
import app.radio.usecase.FallbackRingtoneUseCase
import app.radio.usecase.RingtoneUseCase
import app.radio.usecase.SongUseCase
import app.radio.usecase.StationByIdUseCase
import app.alarm.dismiss.AlarmData
import com.garlano.alarm.radio.MyApplication
import app.model.item.RadioItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.get

internal class AlarmPopupPresenter(
    val view: AlarmPopupView,
    val alarms: AlarmActions,
    val eventsRepository: AlarmEventLogger,
    val isPreview: Boolean
) : KoinComponent {

    /**
     * The loaded alarm's snooze counter, set by AlarmLoadedHandler.
     */
    var snoozeCounter: Int? = null
    /**
     * Null until a load succeeds, so getAlarmId() returns null before that and the logs then carry
     * the text "null".
     */
    var alarm: AlarmData? = null
    var isActive: Boolean = false
    var soundSuccessLogged: Boolean = false

    val disposables = CompositeDisposable()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so each of these sources should first be read from
     * one thread only.
     */
    val currentAlarmSource by lazy(LazyThreadSafetyMode.NONE) { get<SongUseCase>() }
    val alarmSettingsSource by lazy(LazyThreadSafetyMode.NONE) { get<RingtoneUseCase>() }
    val deviceSongSource by lazy(LazyThreadSafetyMode.NONE) { get<StationByIdUseCase>() }
    val defaultDeviceSource by lazy(LazyThreadSafetyMode.NONE) { get<FallbackRingtoneUseCase>() }
    val alarmEventSource by lazy(LazyThreadSafetyMode.NONE) { get<AnalyticsRepository>() }

    fun getAlarmId(): Int? = alarm?.id

    /**
     * Logs AlarmSoundFailed with the current time under the loaded alarm's id. Preview runs log
     * nothing.
     */
    fun logSoundFailure() {
        if (!isPreview)
            eventsRepository.logAlarmEvent(getAlarmId().toString(),
                System.currentTimeMillis(),
                AlarmEventLogger.AlarmEvent.AlarmSoundFailed
            )
    }

    /**
     * The alarm flag is inverted into showRadio's fromAfterDismiss argument, so passing true here
     * gives false there.
     */
    fun loadRadio(radioId: Long, alarm: Boolean) {
        // defer runs the lookup at subscription time, so it happens on the io scheduler and not on
        // the caller's thread.
        val radio = Single.defer<RadioItem> {
            val item = RadioItem.findRadio(MyApplication.instance.daoSession, radioId)
            if (item != null) {
                Single.just(item)
            } else {
                // A missing radio becomes an error, so the view is given null and the sound
                // failure is logged.
                Single.error(NullPointerException("Radio with id=$radioId not found"))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            radio.subscribeBy(
                onError = { error ->
                    view.showRadio(null, !alarm)
                    logSoundFailure()
                },
                onSuccess = { item -> view.showRadio(item, !alarm) })
        )
    }
}
