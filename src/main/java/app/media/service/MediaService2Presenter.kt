package app.media.service

import android.content.Context
import android.net.Uri
import com.garlano.alarm.radio.MyApplication
import app.alarm.manager.SleepTimer
import app.radio.usecase.RingtoneUseCase
import app.radio.usecase.StationByIdUseCase
import app.location.country.DefaultCountryStore
import app.player.radio.LazyMediaPlayer
import app.player.radio.RadioPlayer
import app.player.radio.RadioPlayerController
import app.audio.playback.PlaybackCallbacks
import app.media.service.audiofocus.AudioFocusController
import app.playback.analytics.PlayableTracker
import app.playback.selection.MetadataEventReporter
import app.playback.selection.SelectionHandler
import app.equalizer.receiver.EqualizerChangeReceiver
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.equalizer.EqualizerChangeReceiverImpl
import app.media.service.devicelock.DeviceLockController
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.MetadataMapper
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.MetadataRepeatHandler
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.MetadataRequest
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.MetadataResponsePredicate
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.MetadataRetryHandler
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.PlayerMetadataFilter
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.PlayerMetadataMapper
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.PlayerMetadataRelease
import com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata.PlayerMetadataSource
import app.media.metadata.TrackMetadata
import app.radio.usage.AppUsageTracker
import app.playback.listener.PlayerEventListener
import app.radio.connectivity.ReachabilityChecker
import app.radio.sound.SoundPlayer
import app.stream.selector.StreamSource
import app.stream.selector.StreamSource.StreamListener
import app.stream.selector.StreamSource.StreamSelectionResult
import com.garlano.alarm.radio.legacy.ituner.media.service2.model.MusicMetadata
import app.server.settings.ServerSettingsRepository
import app.rater.prefs.RaterStorage
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.model.item.BaseItem
import app.model.item.PlaybackQueue
import app.model.item.RadioItem
import common.extensions.currentDate
import common.extensions.trackEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Drives the radio player and the sleep timer for the media service and renders every change into
 * the view. Among the PlayerState codes rendered here, -1 follows a failed stream selection, 4
 * follows resetPlayer, and 1, 2 and 3 are as noted in startSleepTimer.
 */
class MediaService2Presenter(
    private var view: PlayerView,
    private val nativePlayer: RadioPlayer,
    private val streamSelector: StreamSource,
    private val reachabilityVerifier: ReachabilityChecker,
    private val deviceLocks: DeviceLockController,
    private val crashReporter: PlayableTracker,
    private val equalizerPreferencesListener: EqualizerChangeReceiver,
    private val audioFocusManager: AudioFocusController,
    private val recentFavoritesDatabase: SelectionHandler,
    private val songEventsDatabase: MetadataEventReporter,
    private val unavailableSound: SoundPlayer,
    private val appUsageTrackerModule: RaterStorage,
    private val updatePlayTimeUseCase: AppUsageTracker,
    private val streamQualityReporter: PlayerEventListener,
    private val countryCodeUseCase: DefaultCountryStore,
    private val appServerSettingsRepository: ServerSettingsRepository,
    private val sleepTimerLocalPlayer: LazyMediaPlayer,
    private val relaxSoundsRepository: RingtoneUseCase,
    private val deviceSongsRepository: StationByIdUseCase,
    private val sleepTimerRepository: SleepTimer,
    private var context: Context?
) : CoroutineScope {
    
    private var currentSong: BaseItem? = null
    private var streamUrl: String? = null

    private var streamSelection: StreamSelectionResult? = null
    private var isPlayRequested = false
    private var isSleepTimerActive = false
    private var isConnecting = false
    private var currentTrackInfo: TrackMetadata? = null

    private var isPlaybackPending = false

    private val job: Job = Job()
    private var sleepTimerRemaining: Long? = 0
    private val timerSubscriptions = CompositeDisposable()
    private val audioFocusListener = AudioFocusListener()
    private val playbackSubscriptions = CompositeDisposable()
    private var playerListener: PresenterPlayerListener

    init {
        // Fails construction with IllegalArgumentException when context is null, because the sleep
        // timer later uses context!! to load its sources.
        requireNotNull(context)
        playerListener = PresenterPlayerListener()
        (nativePlayer as RadioPlayerController).listener = playerListener
        (equalizerPreferencesListener as EqualizerChangeReceiverImpl).setOnEqualizerChangeListener { preset: Short ->
            nativePlayer.setPreset(preset)
        }
    }

    // Merges the polled server metadata with the metadata reported by the player
    private fun onPlaybackStarted(radioId: Long) {
        val serverUrl = appServerSettingsRepository.getServerUrl()
        val authToken = appServerSettingsRepository.getAuthToken()
        val countryCode = countryCodeUseCase.getCountryCode(false)

        // Polls the server for this radio, repeating until MetadataResponsePredicate fails, and
        // drops repeated identical results.
        val serverMetadata = Observable.fromCallable(MetadataRequest(radioId, serverUrl, authToken))
            .repeatWhen(MetadataRepeatHandler)
            .takeWhile(MetadataResponsePredicate)
            .map(MetadataMapper(countryCode))
            .distinctUntilChanged()
            .retryWhen(MetadataRetryHandler)

        // The player source is subscribed on the main thread, mapped on io, and released through
        // PlayerMetadataRelease when the merged subscription is disposed.
        val playerMetadata = Observable.create(PlayerMetadataSource(nativePlayer))
            .doOnDispose(PlayerMetadataRelease(nativePlayer))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .filter(PlayerMetadataFilter)
            .distinctUntilChanged()
            .flatMap(PlayerMetadataMapper(countryCode))

        // An error from either source ends the merged stream with one default metadata item, and
        // no more updates arrive for this playback.
        val disposable = Observable.merge(serverMetadata, playerMetadata)
            .onErrorReturnItem(TrackMetadata.createDefault(countryCode, currentDate()))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { metadata ->
                currentTrackInfo = metadata
            }
        // Kept in playbackSubscriptions so clearTrackInfo stops both sources.
        playbackSubscriptions.add(disposable)

        appUsageTrackerModule.trackPlaybackStarted()
        updatePlayTimeUseCase.startTracking()
    }

    internal fun clearTrackInfo() {
        playbackSubscriptions.clear()
        currentTrackInfo = null
    }
    
    private suspend fun currentPlayableWillChange() {
        unavailableSound.stop()
        // The listener is detached around reset so callbacks fired by the reset do not reach the
        // presenter, then it is attached again.
        val playerWasPlaying = withContext(PresenterDispatchers.player) {
            val playing = nativePlayer.isPlaying
            nativePlayer.setListener(null)
            nativePlayer.reset()
            nativePlayer.setListener(playerListener)
            playing
        }
        withContext(PresenterDispatchers.background) {
            // Stop reporting and clearing of track info happen only when the previous item was
            // actually playing.
            if (playerWasPlaying) {
                releasePlayer(true)
                clearTrackInfo()
            }
        }
    }

    fun pauseSleepTimer(timer: SleepTimerData) {
        when {
            isSleepTimerActive -> {
                // An active timer without an alarm id is treated as a broken state and throws.
                val timerId = sleepTimerRepository.sleepTimerAlarmId ?: throw RuntimeException("Sleep timer not initialized")
                // pause returns the milliseconds left, and they are saved on the alarm so the
                // countdown can continue from there.
                val millis = sleepTimerRepository.countdownTimer.pause()

                val dataSource = sleepTimerRepository.dataSource
                dataSource.saveAlarm(dataSource.getAlarm(timerId).copy(timeLeft = millis))
            }
        }

        launch {
            when(timer.type) {
                is SleepTimerTarget.RadioStation -> {
                    this@MediaService2Presenter.launch {
                        nativePlayer.pause()
                    }
                }

                is SleepTimerTarget.RelaxSound,
                is SleepTimerTarget.DeviceSong -> {
                    runCatching { sleepTimerLocalPlayer.player.pause() }
                    view.render(PlayerViewState(PlayerState(3, 0L, 0L), null, null, isPlayRequested, isSleepTimerActive, sleepTimerRemaining))
                }
            }
        }
    }


    fun resumeCurrentSong() {
        currentSong?.let {
            launch {
                tryNextStream(it)
            }
        }
    }
    
    /**
     * Any previous item is torn down before the new one is stored, so its track info cannot leak
     * into the new item.
     */
    fun prepareAndPlay(item: BaseItem?, url: String?, playRequested: Boolean) {
        launch {
            if(currentSong != null) {
                currentPlayableWillChange()
            }

            currentSong = item
            crashReporter.trackPlayable(item)
            streamUrl = url
            streamSelection = null
            isPlayRequested = playRequested

            item?.let {
                // An unavailable radio still goes through stream selection after the unavailable
                // sound starts on the UI dispatcher.
                if(it is RadioItem && it.radio.status == "UNAVAILABLE") {
                    this@MediaService2Presenter.launch(PresenterDispatchers.ui) {
                        unavailableSound.playUnavailableSound(it)
                    }
                    this@MediaService2Presenter.launch { tryNextStream(item) }
                } else {
                    resumeCurrentSong()
                }
            }
        }
    }

    
    override val coroutineContext: CoroutineContext
        get() {
            // A launch without its own dispatcher runs on the background dispatcher, and every
            // launch shares the same job.
            return job + PresenterDispatchers.background + CoroutineName("PresenterBackground")
        }
    
    /**
     * Only stop=true reports the stop and saves the current track. Locks, usage time and audio
     * focus are released in both cases.
     */
    fun releasePlayer(stop: Boolean) {
        when {
            stop -> {
                streamQualityReporter.onPlaybackStopped()
                saveCurrentSong(currentTrackInfo, true)
            }
        }
        
        deviceLocks.release()
        updatePlayTimeUseCase.updateUsage()
        isPlaybackPending = false
        audioFocusManager.abandonFocus()
    }
    
    
    fun saveCurrentSong(metadata: TrackMetadata?, isFavorite: Boolean) {
        // Without metadata there is nothing to report.
        if(metadata == null) return
        
        // Report the song to the song events database
        if (currentSong is RadioItem) {
            // Only radio items are reported. daoSession!! throws if the session is not set up.
            songEventsDatabase.reportEvent(
                    MyApplication.getInstance().daoSession!!,
                    (currentSong as RadioItem).getRadioId(),
                    metadata.title, metadata.artist, isFavorite,
                    metadata.album
            )
        }
    }

    
    fun startSleepTimer(timer: SleepTimerData) {
        isSleepTimerActive = true
        sleepTimerRemaining = timer.timeLeft

        launch {
            when (val target = timer.type) {
                is SleepTimerTarget.DeviceSong -> {
                    // A missing song makes !! throw inside fromCallable, and onErrorReturn then
                    // plays the default instead. Without subscribeOn, the lookup and the blocking
                    // prepare run on the background coroutine thread.
                    Single.fromCallable { deviceSongsRepository.getStation(target.id)!! }
                        .onErrorReturn { deviceSongsRepository.dataSource.getDefault() }
                        .subscribeBy(onSuccess = { song ->
                            val uri = Uri.parse(song.uri)
                            sleepTimerLocalPlayer.player.apply {
                                stop()
                                seekTo(0)
                                setDataSource(context!!, uri)

                                prepare()
                                start()
                            }
                        })
                }

                is SleepTimerTarget.RelaxSound -> {
                    // Same fallback as above: a missing relax sound is replaced by the default,
                    // read from the app assets.
                    Single.fromCallable { relaxSoundsRepository.getRingtone(target.id)!! }
                        .onErrorReturn { relaxSoundsRepository.dataSource.getDefault() }
                        .subscribeBy(onSuccess = { sound ->
                            val afd = context!!.assets.openFd(sound.uri)
                            sleepTimerLocalPlayer.player.apply {
                                stop()
                                seekTo(0)
                                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)

                                prepare()
                                start()
                            }
                        })
                }

                is SleepTimerTarget.RadioStation -> {
                    val radio = RadioItem.wrap(MyApplication.getInstance().daoSession, target.stationId)
                    // The station is loaded with playRequested set to false.
                    prepareAndPlay(radio, null, false)
                }
            }
        }

        // Shown at once, before the launched loading above has finished.
        view.showSleepTimer(timer.duration)
        if (timer.volumeFadeOut) {
            // timeLeft is read as seconds. For example, 1000 s is 16 min, so five steps run at 3,
            // 6, 9, 12 and 15 min. Under 180 s no step runs and the volume is never lowered.
            val timeLeft = timer.timeLeft
            // Fade-out steps every 3 minutes until the timer runs out
            val fadeOut = Observable.interval(3L, 3L, TimeUnit.MINUTES, Schedulers.computation())
                .take(TimeUnit.SECONDS.toMinutes(timeLeft) / 3L)
                .filter { tick -> (tick + 1) * 3L <= TimeUnit.SECONDS.toMinutes(timeLeft) }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            timerSubscriptions.add(
                fadeOut.subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = {},
                    onNext = { nativePlayer.lowerVolume() }
                )
            )
        }

        // Counting stops once isSleepTimerActive becomes false. Completion clears the remaining
        // time and resets the player.
        val countdown = sleepTimerRepository.countdownTimer.observeTimeLeft()
            .takeUntil(Predicate<Long> { !isSleepTimerActive })
            .observeOn(AndroidSchedulers.mainThread())
        timerSubscriptions.add(
            countdown.subscribeBy(
                onComplete = {
                    sleepTimerRemaining = null
                    resetPlayer()
                },
                onNext = { timeLeft ->
                    sleepTimerRemaining = timeLeft
                    // 1 = connecting, 2 = playing, 3 = paused
                    val state = if (isConnecting) {
                        1
                    } else {
                        // The playing state comes from whichever player the timer target uses.
                        val playing = when (timer.type) {
                            is SleepTimerTarget.RadioStation -> nativePlayer.isPlaying
                            is SleepTimerTarget.RelaxSound,
                            is SleepTimerTarget.DeviceSong -> sleepTimerLocalPlayer.isPlaying
                        }
                        if (playing) 2 else 3
                    }
                    val metadata = currentTrackInfo?.let {
                        MusicMetadata(it.displayTitle, it.displaySubtitle, it.artworkUrl, it.artist)
                    }
                    view.render(PlayerViewState(PlayerState(state, 0L, 0L), currentSong, metadata, isPlayRequested, true, timeLeft))
                }
            )
        )

        when {
            isSleepTimerActive -> {
                // Starting twice is refused. The countdown starts only after its observer above is
                // subscribed.
                if(sleepTimerRepository.countdownTimer.isRunning)
                    throw RuntimeException("Sleep timer is already running")

                sleepTimerRepository.sleepTimerAlarmId ?: throw NullPointerException("Sleep timer not initialized")
                sleepTimerRepository.countdownTimer.start()

                sleepTimerRepository.analyticsRepository.logEvents.forEach {
                    it.trackEvent("SLEEP_TIMER_STARTED")
                }
            }
        }
    }
    
    /**
     * The sleep timer is stopped while the flag still says it is active.
     */
    fun resetPlayer() {
        when {
            isSleepTimerActive -> {
                sleepTimerRepository.stopSleepTimer()
            }
        }
        
        timerSubscriptions.clear()
        isConnecting = false
        isSleepTimerActive = false
        sleepTimerRemaining = null
        // Must run before currentSong is cleared, because it returns early when currentSong is
        // null.
        refreshCurrentSong()
        
        nativePlayer.reset()
        currentSong = null
        crashReporter.trackPlayable(null)

        when {
            sleepTimerLocalPlayer.isPlaying -> {
                runCatching { sleepTimerLocalPlayer.player.stop() }
            }
        }

        // Renders the reset state with no item, no metadata and no timer.
        view.render(PlayerViewState(PlayerState(4, 0L, 0L), null, null, false, false, null))
    }
    
    private fun refreshCurrentSong() {
        currentSong?:return
        launch {
            releasePlayer(true)
        }
    }
    
    suspend fun tryNextStream(item: BaseItem) {
        // Cleared first so a failed selection leaves no earlier stream behind.
        streamSelection = null

        val selection = streamSelector.nextStream(object : StreamListener {
            override fun onStreamSkipped(wrapper: PlaybackQueue) {
                streamQualityReporter.onWrapperSkipped()
            }

            override fun onStreamLoaded(wrapper: PlaybackQueue) {
                streamQualityReporter.onWrapperBegin(wrapper)
            }

            override fun onStreamsExhausted() {
                streamQualityReporter.onNoStreamAvailable(item, streamUrl)
            }
        })

        // Type 0 loads the chosen stream and type 1 reports failure. Any other type changes
        // nothing.
        when (selection.type) {
            0 -> {
                streamSelection = selection
                withContext(PresenterDispatchers.player) {
                    // Only the lowest bit of the view type is passed to StreamItem.
                    nativePlayer.load(RadioPlayer.StreamItem(selection.selectedStream, (item.getViewType() and 1) == 1))
                }
            }

            1 -> {
                streamSelection = null
                releasePlayer(false)
                streamQualityReporter.onPlaybackError()
                appUsageTrackerModule.trackPlaybackFailed()
                withContext(PresenterDispatchers.ui) {
                    view.render(PlayerViewState(PlayerState(-1, 0L, 0L), item, null, isPlayRequested, isSleepTimerActive, sleepTimerRemaining))
                }
            }
        }
    }
    
    internal inner class PresenterPlayerListener : PlaybackCallbacks {

        override fun onSeekComplete() {
            val currentPosition = nativePlayer.currentPosition
            val duration = nativePlayer.duration
            launch(PresenterDispatchers.ui) {
                // currentSong!! throws if a seek completes after the item was cleared.
                view.render(PlayerViewState(PlayerState(2, currentPosition, duration), currentSong!!, null, isPlayRequested, isSleepTimerActive, sleepTimerRemaining))
            }
        }

        override fun onStopped() {
            launch(PresenterDispatchers.background) {
                view.showLoading()
            }
        }

        /**
         * A player error moves on to the next stream of the same item.
         */
        override fun onError(playerTag: String, what: Int, extra: Int) {
            Timber.d("onError(tag=$playerTag  type=$what  code=$extra)")
            launch {
                streamQualityReporter.onPlayerError(playerTag, what, extra)
                currentSong?.let { tryNextStream(it) }
            }
        }

        override fun onPlayPauseChanged(playing: Boolean) {
            Timber.d("onPlayPauseChanged() => $playing")
            isConnecting = false
            launch(PresenterDispatchers.player) {
                // Reads the player's state rather than the callback argument.
                val state = if (nativePlayer.isPlaying) 2 else 3
                view.render(PlayerViewState(PlayerState(state, 0L, 0L), currentSong, null, isPlayRequested, isSleepTimerActive, sleepTimerRemaining))
            }
        }

        override fun onPrepared() {
            Timber.d("onPrepared()")

            // Read before launching, so metadata polling starts only if the player was already
            // playing when prepared.
            val isPlaying = nativePlayer.isPlaying
            currentSong?.let {
                // The id is captured so a later item change does not redirect the polling.
                val radioId = it.id

                launch(PresenterDispatchers.background) {
                    when {
                        isPlaying -> onPlaybackStarted(radioId)
                    }

                    streamQualityReporter.onWrapperPrepared()
                }

                launch(PresenterDispatchers.ui) {
                    view.hideLoading()
                }
            }
        }
    }

    internal inner class AudioFocusListener : AudioFocusController.FocusListener {
        /**
         * Losing focus pauses playback but keeps the current item, so regaining focus can select a
         * stream again.
         */
        override fun onFocusLost() {
            launch(PresenterDispatchers.player) {
                nativePlayer.pause()
            }
        }

        override fun onFocusGained() {
            launch {
                resumeCurrentSong()
            }
        }
    }
}
