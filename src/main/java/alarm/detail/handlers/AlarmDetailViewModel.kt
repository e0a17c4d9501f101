/*
 * Holds the alarm shown by the detail screens as a LiveData resource. The constructor starts an
 * io-thread load, which reads the stored alarm when editing or builds a new one on a station, and
 * then publishes it on the main thread. Screens read and replace the alarm through the alarm
 * property, which reads and writes alarmState. saveAlarm turns it into domain data, stores it, and
 * arms or cancels it. SaveAlarmFunction runs that save inside an Rx chain and maps the permission
 * result to a finishing ViewState. Reading alarm is only valid after the load has succeeded.
 */
package alarm.detail.handlers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.dismiss.AlarmAfterDismiss
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.alarm.manager.AlarmController
import app.alarm.manager.AlarmEventLogger
import app.alarm.manager.AnalyticsRepository
import app.alarm.repository.permissions.PermissionSource
import app.model.item.Displayable
import app.radio.usecase.RadioListUseCase
import app.radio.usecase.RingtoneUseCase
import app.radio.usecase.SongUseCase
import app.radio.usecase.StationByIdUseCase
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.util.toDomainAlarmData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmData
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationAlarmSoundType
import com.garlano.alarm.radio.ui.screens.alarm.entities.PresentationStationAfterDismiss
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import radio.alarm.clock.R

/**
 * The alarm being created or edited, shared by the detail screen and its sound, snooze, advanced and
 * after-dismiss screens (scoped to nav_graph_alarm_detail). Saving stores the alarm and arms it.
 */
class AlarmDetailViewModel(
    private val alarmId: Int,
    @JvmField val isEditing: Boolean,
    private val suggestedRadioId: String?
) : BaseViewModel(), KoinComponent {

    /**
     * What the screen should do next. ViewStateFinished.showPermissions is true when
     * SaveAlarmFunction saw a permission check fail.
     */
    sealed class ViewState {
        object ViewStateIdle : ViewState()
        object ViewStateClosed : ViewState()
        object ViewStateError : ViewState()
        data class ViewStateFinished(val showPermissions: Boolean) : ViewState()
        data class ViewStateTestAlarm(val alarm: AlarmData) : ViewState()
    }

    private val context: Context by inject()
    /**
     * Resolved on first use, with an AlarmEventLogger from Koin passed as its parameter.
     */
    private val alarmController: AlarmController by inject { parametersOf(get<AlarmEventLogger>()) }
    /**
     * Exposed as the Lazy itself, so the PermissionSource is only built when a caller reads its
     * value.
     */
    @JvmField val permissionSource: Lazy<PermissionSource> = inject()
    val analyticsRepository: AnalyticsRepository by inject()

    @JvmField val disposables = CompositeDisposable()
    /**
     * Starts as loading, so the alarm getter fails its cast until the load has succeeded. An error
     * replaces the value with AlarmListError.
     */
    @JvmField val alarmState: MutableLiveData<Resource<PresentationAlarmData>> = MutableLiveData(Resource.ResourceLoading)
    val alarmLiveData: LiveData<Resource<PresentationAlarmData>> get() = alarmState
    val viewStateSource: MutableLiveData<ViewState> = MutableLiveData()
    val viewState: MutableLiveData<ViewState> get() = viewStateSource

    /** True once the alarm to edit (or the new one) has been loaded. */
    var initialized: Boolean = false

    /** The alarm as shown; setting it publishes it to alarmState. */
    var alarm: PresentationAlarmData
        get() = (alarmState.value as Resource.ResourceSuccess<PresentationAlarmData>).data
        set(value) {
            // Goes through setValue, so setting alarm must happen on the main thread. The load
            // result is delivered there by observeOn.
            alarmState.value = Resource.ResourceSuccess(value)
        }

    init {
        // Disposed in onCleared, so a load still running when the view model is cleared does not
        // publish.
        disposables.add(Single.fromCallable { loadAlarm() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { alarmState.value = Resource.AlarmListError(it) }, onSuccess = {
                initialized = true
                alarm = it
            }))
    }

    private fun loadAlarm(): PresentationAlarmData {
        if (isEditing) {
            return toPresentation(alarmController.getAlarm(alarmId))
        }
        // A new alarm rings the suggested station, or the first popular one.
        val radioUseCase = get<RadioListUseCase>()
        // A suggested id that is not a number, or that names no radio, falls back to the first
        // popular radio. An empty popular list makes first() throw, and the load ends in
        // AlarmListError.
        val station = suggestedRadioId?.toLongOrNull()?.let { radioUseCase.getRadio(it) } ?: radioUseCase.getPopularRadios().first()
        val sound = AlarmSound.RadioStation(station.id)
        // The new alarm is shown enabled, whatever createAlarm returned.
        return toPresentation(alarmController.createAlarm(context.getString(R.string.alarm_default_name), sound).copy(enabled = true))
    }

    /**
     * Runs on the io thread during the load. Each sound and after-dismiss station gets its display
     * name from a lookup, with "" when the lookup finds nothing.
     */
    private fun toPresentation(data: AlarmData) = PresentationAlarmData(
        id = data.id,
        enabled = data.enabled,
        type = when (val type = data.type) {
            is AlarmSound.RadioStation -> PresentationAlarmSoundType.RadioStation(type.stationId, stationName(type.stationId))
            is AlarmSound.Ringtone2 -> PresentationAlarmSoundType.Ringtone(type.id, get<SongUseCase>().dataSource.getCategory(type.id)?.name ?: "")
            is AlarmSound.RelaxSound -> PresentationAlarmSoundType.RelaxSound(type.id, get<RingtoneUseCase>().getRingtone(type.id)?.name ?: "")
            is AlarmSound.DeviceSong -> PresentationAlarmSoundType.DeviceSong(type.id, get<StationByIdUseCase>().getStation(type.id)?.name ?: "")
        },
        timeParameters = data.timeParameters,
        volume = data.volume,
        vibration = data.vibration,
        dismissAction = data.dismissAction,
        snooze = data.snooze,
        afterDismiss = when (val afterDismiss = data.afterDismiss) {
            AlarmAfterDismiss.Disabled -> PresentationStationAfterDismiss.Disabled
            is AlarmAfterDismiss.Enabled -> PresentationStationAfterDismiss.Enabled(afterDismiss.stationId, stationName(afterDismiss.stationId))
        },
        name = data.name,
        volumeFadeIn = data.volumeFadeIn,
        ringDurationMinutes = data.ringDurationMinutes,
        flashlight = data.flashlight,
        colorTransitions = data.colorTransitions
    )

    /**
     * Gives "" when the radio is missing or is not Displayable.
     */
    private fun stationName(stationId: Long): String =
        (get<RadioListUseCase>().getRadio(stationId) as? Displayable)?.getTitle(context)?.toString() ?: ""

    /**
     * Stores the alarm (over the stored one when editing, as a new one otherwise) and arms it when it is
     * enabled, or cancels it when not.
     */
    fun saveAlarm(isEditing: Boolean, data: PresentationAlarmData) {
        // Taken before storing, so the logged schedule time is when the save began.
        val now = System.currentTimeMillis()
        val domain = data.toDomainAlarmData()
        // Uses the parameter, not the constructor's isEditing. Editing overwrites the stored row
        // and needs a non-null domain id; otherwise insertAlarm supplies the new id.
        val id = if (isEditing) {
            alarmController.dataSource.saveAlarm(domain)
            domain.id!!
        } else {
            alarmController.dataSource.insertAlarm(domain)
        }
        // Read back so that scheduling and logging use what was stored, not the presentation copy.
        val stored = alarmController.getAlarm(id)
        if (stored.enabled) {
            alarmController.scheduler.scheduleAlarm(id, stored.timeParameters)
            // Skipped when the controller has no event logger.
            alarmController.eventLogger?.logScheduled(stored, id, now,
                if (isEditing) AlarmEventLogger.ScheduleType.Edited else AlarmEventLogger.ScheduleType.Created)
        } else {
            // A disabled alarm is cancelled by id, with no log entry.
            alarmController.scheduler.cancelAlarm(id)
        }
        // Logged on every save, whether the alarm is enabled or not.
        analyticsRepository.logSoundUsed(stored.type)
        analyticsRepository.logDismiss(stored.dismissAction)
    }

    /** Turns the flashlight on ringing on or off. */
    fun setFlashlight(flashlight: Boolean) {
        // Copies the current alarm, so this needs the load to have succeeded. Observers get the
        // new copy.
        alarm = alarm.copy(flashlight = flashlight)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

/** Saves the alarm once the permission checks have passed; the screen then offers the missing permissions. */
class SaveAlarmFunction<T>(
    private val viewModel: AlarmDetailViewModel,
    private val isEditing: Boolean,
    private val alarm: PresentationAlarmData
) : io.reactivex.functions.Function<Boolean, AlarmDetailViewModel.ViewState> {
    /**
     * The save happens whether or not every permission was granted. For example, allGranted false
     * gives ViewStateFinished(showPermissions = true).
     */
    override fun apply(allGranted: Boolean): AlarmDetailViewModel.ViewState {
        viewModel.saveAlarm(isEditing, alarm)
        return AlarmDetailViewModel.ViewState.ViewStateFinished(showPermissions = !allGranted)
    }
}
