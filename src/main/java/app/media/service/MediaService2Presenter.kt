/*
 * Presenter for the radio/media service: it holds the current item, its chosen stream and the
 * sleep-timer state, drives RadioPlayer and the local sleep-timer player, and renders each state
 * change to an optional view. Playback starts with prepareAndPlay, which tears down any previous
 * item, takes focus and locks, then either resumes or asks the stream selector for the next stream
 * via tryNextStream. Player callbacks come back through PresenterPlayerListener: onPrepared starts
 * metadata polling, and onError moves on to the next stream. startSleepTimer adds fade-out and
 * countdown subscriptions to timerSubscriptions, and resetPlayer tears everything down. Shared
 * fields such as currentSong, streamSelection and isSleepTimerActive are read and written from the
 * background, player and ui coroutine contexts.
 */
package app.media.service

import android.content.Context
import android.net.Uri
import android.os.ResultReceiver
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
import app.stream.selector.StreamSource.StreamResult
import app.api.request.PlayableMetadata
import app.server.settings.ServerSettingsRepository
import app.rater.prefs.RaterStorage
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.model.item.BaseItem
import app.model.item.PlaybackQueue
import app.model.item.RadioItem
import app.util.AppUtils.currentDate
import app.util.trackEvent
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
 * view may be null at any time, so every render uses a safe call; context is nullable in type but
 * must be non-null at construction.
 */
class MediaService2Presenter(
    var view: PlayerView?,
    val nativePlayer: RadioPlayer,
    private val streamSelector: StreamSource,
    val reachabilityVerifier: ReachabilityChecker,
    val deviceLocks: DeviceLockController,
    private val crashReporter: PlayableTracker,
    val equalizerPreferencesListener: EqualizerChangeReceiver,
    val audioFocusManager: AudioFocusController,
    val recentFavoritesDatabase: SelectionHandler,
    private val songEventsDatabase: MetadataEventReporter,
    val unavailableSound: SoundPlayer,
    private val appUsageTrackerModule: RaterStorage,
    private val updatePlayTimeUseCase: AppUsageTracker,
    val streamQualityReporter: PlayerEventListener,
    private val countryCodeUseCase: DefaultCountryStore,
    private val appServerSettingsRepository: ServerSettingsRepository,
    val sleepTimerLocalPlayer: LazyMediaPlayer,
    private val relaxSoundsRepository: RingtoneUseCase,
    private val deviceSongsRepository: StationByIdUseCase,
    private val sleepTimerRepository: SleepTimer,
    private var context: Context?
) : CoroutineScope {
    
    /**
     * Null means nothing is loaded; prepareAndPlay tears down the previous item only when this is
     * non-null, and resetPlayer clears it.
     */
    var currentSong: BaseItem? = null
    /**
     * Set per item by prepareAndPlay and passed to the quality reporter when a stream begins.
     */
    private var streamUrl: String? = null

    /**
     * Non-null only after tryNextStream got a playable stream (type 0); resumeCurrentSong uses it
     * to choose resuming over selecting a new stream.
     */
    var streamSelection: StreamResult? = null
    var isAlarm = false
    /**
     * Besides marking the timer as running, clearing this ends the countdown subscription through
     * its takeUntil predicate.
     */
    var isSleepTimerActive = false
    /**
     * Read by the countdown to render state 1; onReady and resetPlayer clear it.
     */
    private var isConnecting = false
    var currentTrackInfo: PlayableMetadata? = null

    private var isPlaybackPending = false

    /** Set when a focus loss paused playback, so a focus gain resumes it. */
    var isStopped = false

    /**
     * Parent of every coroutine launched on this scope, so cancelling it cancels all of them
     * together.
     */
    private val job: Job = Job()
    /**
     * Passed into most renders; null after a reset or after the countdown completes.
     */
    var sleepTimerRemaining: Long? = 0
    /**
     * Holds the fade-out and countdown; cleared by pauseSleepTimer and resetPlayer.
     */
    val timerSubscriptions = CompositeDisposable()
    private val audioFocusListener = AudioFocusListener()
    /**
     * Holds the merged metadata stream; clearTrackInfo clears it.
     */
    val playbackSubscriptions = CompositeDisposable()
    private var playerListener: PresenterPlayerListener

    /**
     * requireNotNull throws IllegalArgumentException when context is null, so construction fails
     * before any listener is attached. The player listener is set here so callbacks from the first
     * load already reach the presenter.
     */
    init {
        requireNotNull(context)
        playerListener = PresenterPlayerListener()
        nativePlayer.setListener(playerListener)
        equalizerPreferencesListener.register { preset: Short ->
            nativePlayer.setPreset(preset)
        }
    }

    // Merges the polled server metadata with the metadata reported by the player
    fun onPlaybackStarted(radioId: Long) {
        // Read once per playback start, so the repeated request keeps these values for as long as
        // the stream lives.
        val codename = appServerSettingsRepository.getCodename()
        val authToken = appServerSettingsRepository.getDeviceToken()
        val countryCode = countryCodeUseCase.getDefaultCountry(false)

        // The request is re-run as MetadataRepeatHandler schedules it until
        // MetadataResponsePredicate rejects a response. Consecutive identical mapped results are
        // dropped, and errors go through MetadataRetryHandler.
        val serverMetadata = Observable.fromCallable(MetadataRequest(radioId, codename, authToken))
            .repeatWhen(MetadataRepeatHandler)
            .takeWhile(MetadataResponsePredicate)
            .map(MetadataMapper(countryCode))
            .distinctUntilChanged()
            .retryWhen(MetadataRetryHandler)

        // The player source is attached on the main thread and released when the subscription is
        // disposed, while filtering and mapping happen on io.
        val playerMetadata = Observable.create(PlayerMetadataSource(nativePlayer))
            .doOnDispose(PlayerMetadataRelease(nativePlayer))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .filter(PlayerMetadataFilter)
            .distinctUntilChanged()
            .flatMap(PlayerMetadataMapper(countryCode))

        // Items from either source reach MetadataObserver. An error that escapes both sources ends
        // the merged stream with one empty metadata item for this country and date.
        val disposable = Observable.merge(serverMetadata, playerMetadata)
            .onErrorReturnItem(PlayableMetadata.createEmpty(countryCode, currentDate()))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(MetadataObserver(this))
        playbackSubscriptions.add(disposable)

        // Counted only here, which onPrepared reaches only when the player was already playing.
        appUsageTrackerModule.incrementSuccessfulPlays()
        updatePlayTimeUseCase.startTracking()
    }

    /** The presenter is its own coroutine scope; the service cancels it on destroy. */
    val coroutineScope: CoroutineScope
        get() = this

    suspend fun pauseCurrentSong() = PauseCoroutine(this, this).run()

    fun rewindTo(position: Long) = SeekToCoroutine(this, position).run()

    suspend fun BaseItem.toggleFavorite(resultReceiver: ResultReceiver?) = toggleFavorite(this@MediaService2Presenter, this, resultReceiver)

    /**
     * Disposing the subscriptions stops both metadata sources, including the player metadata
     * release, before the track info is dropped.
     */
    internal fun clearTrackInfo() {
        playbackSubscriptions.clear()
        currentTrackInfo = null
    }
    
    /**
     * The listener is detached around reset, so callbacks fired by the reset are not delivered to
     * PresenterPlayerListener, where onError would otherwise try another stream for the old item.
     */
    private suspend fun currentPlayableWillChange() {
        unavailableSound.stop()
        // isPlaying is read before reset, which would stop the player and lose that answer.
        val playerWasPlaying = withContext(Coroutines.player) {
            val playing = nativePlayer.isPlaying
            nativePlayer.setListener(null)
            nativePlayer.reset()
            nativePlayer.setListener(playerListener)
            playing
        }
        withContext(Coroutines.background) {
            // Stop reporting happens only when the previous item was actually playing; locks,
            // focus and track info are always released.
            releasePlayer(playerWasPlaying)
            clearTrackInfo()
        }
    }

    /**
     * When the timer is active, the countdown is paused and its remaining millis are written onto
     * the stored alarm, so a later start continues from there. It throws if no timer alarm id
     * exists. isSleepTimerActive itself stays true.
     */
    fun pauseSleepTimer(timer: SleepTimerData) {
        when {
            isSleepTimerActive -> {
                val timerId = sleepTimerRepository.sleepTimerAlarmId ?: throw RuntimeException("Sleep timer not initialized")
                val millis = sleepTimerRepository.countdownTimer.pause()
                // The fade-out and countdown subscriptions stop with it; resuming adds them again.
                timerSubscriptions.clear()

                val dataSource = sleepTimerRepository.dataSource
                dataSource.saveAlarm(dataSource.getAlarm(timerId).copy(timeLeft = millis))
            }
        }

        // The player that gets paused depends on the timer's target: the radio player for a
        // station, the local player otherwise.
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
                    // State 3 is paused. A failure while pausing the local player is swallowed,
                    // and the paused state is still rendered.
                    view?.render(MediaServiceViewData(PlayerState(3, 0L, 0L), null, null, isAlarm, isSleepTimerActive, sleepTimerRemaining))
                }
            }
        }
    }


    /**
     * Does nothing without a current item.
     */
    fun resumeCurrentSong() {
        currentSong?.let {
            launch {
                // A stream already chosen (paused) resumes; otherwise the next stream is selected.
                if (streamSelection != null) withContext(Coroutines.player) { ResumePlayerCoroutine(this@MediaService2Presenter, it.id).run(this@MediaService2Presenter) } else
                tryNextStream(it)
            }
        }
    }
    
    /**
     * Runs on the background scope. A null item still clears the previous one and resets the
     * fields, but acquires no focus or locks and starts nothing.
     */
    fun prepareAndPlay(item: BaseItem?, url: String?, alarm: Boolean) {
        launch {
            if(currentSong != null) {
                currentPlayableWillChange()
            }

            currentSong = item
            crashReporter.trackPlayable(item)
            streamUrl = url
            // Cleared so the following resumeCurrentSong selects a fresh stream instead of
            // resuming the previous item's.
            streamSelection = null
            isAlarm = alarm

            item?.let {
                // Each play goes into the recents (PlayCoroutine's history.add).
                recentFavoritesDatabase.select(it)
                // The item's streams are the ones selection goes through; focus, locks and the
                // reachability check come with each new item, which shows as connecting first.
                streamSelector.prepare(it.getItems())
                audioFocusManager.requestFocus(audioFocusListener)
                deviceLocks.acquire()
                reachabilityVerifier.checkReachability(PlayerControlCallbacks(this@MediaService2Presenter))
                withContext(Coroutines.ui) { PlayStateCoroutine(this@MediaService2Presenter, it)() }
                // For a station marked unavailable, the warning is posted on ui while stream
                // selection runs in a separate coroutine, rather than waiting for one another.
                if(it is RadioItem && it.radio.status == "UNAVAILABLE") {
                    this@MediaService2Presenter.launch(Coroutines.ui) {
                        UnavailableWarningPostCoroutine(this@MediaService2Presenter, it).run(this@MediaService2Presenter)
                    }
                    this@MediaService2Presenter.launch { tryNextStream(item) }
                } else {
                    resumeCurrentSong()
                }
            }
        }
    }

    
    /**
     * launch calls without an explicit context run on the background dispatcher under the shared
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return job + Coroutines.background + CoroutineName("PresenterBackground")
        }
    
    /**
     * With stop true, the stream-end report is sent and the current track is saved with
     * actionTaken set. tryNextStream passes false when no stream could be found, because nothing
     * was playing. Locks, usage time and focus are released in both cases.
     */
    fun releasePlayer(stop: Boolean) {
        when {
            stop -> {
                streamQualityReporter.onPlayableEnd()
                saveCurrentSong(currentTrackInfo, true)
            }
        }
        
        deviceLocks.release()
        updatePlayTimeUseCase.updateUsage()
        isPlaybackPending = false
        audioFocusManager.abandonFocus()
    }
    
    
    /**
     * Null metadata and non-radio items are ignored; the DAO session is force-unwrapped and throws
     * if it is missing.
     */
    fun saveCurrentSong(metadata: PlayableMetadata?, actionTaken: Boolean) {
        if(metadata == null) return
        
        // Report the song to the song events database
        if (currentSong is RadioItem) {
            songEventsDatabase.reportEvent(
                    MyApplication.getInstance().daoSession!!,
                    (currentSong as RadioItem).getRadioId(),
                    metadata.trackId, metadata.rawMetadata, actionTaken,
                    metadata.requestDate
            )
        }
    }

    
    /**
     * The target's playback is started in a coroutine, while the view updates, the fade-out and
     * the countdown are set up synchronously on the calling thread.
     */
    fun startSleepTimer(timer: SleepTimerData) {
        isSleepTimerActive = true
        sleepTimerRemaining = timer.timeLeft

        launch {
            when (val target = timer.type) {
                is SleepTimerTarget.DeviceSong -> {
                    // If the lookup throws, including on a null result, the current station is
                    // used instead. No subscribeOn is set, so the player calls run on the
                    // launching coroutine's thread.
                    Single.fromCallable { deviceSongsRepository.getStation(target.id)!! }
                        .onErrorReturn { deviceSongsRepository.dataSource.getCurrentStation()!! }
                        .subscribeBy(onSuccess = { song ->
                            val uri = Uri.parse(song.uri)
                            sleepTimerLocalPlayer.player.apply {
                                // reset returns the player to idle, which setDataSource needs when
                                // it has played before; prepare blocks until it is ready.
                                reset()
                                setDataSource(context!!, uri)

                                prepare()
                                start()
                            }
                        })
                }

                is SleepTimerTarget.RelaxSound -> {
                    Single.fromCallable { relaxSoundsRepository.getRingtone(target.id)!! }
                        .onErrorReturn { relaxSoundsRepository.dataSource.getSelectedGenre()!! }
                        .subscribeBy(onSuccess = { sound ->
                            val afd = context!!.assets.openFd(sound.uri)
                            sleepTimerLocalPlayer.player.apply {
                                reset()
                                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                                // The descriptor is closed once setDataSource has taken it.
                                afd.close()

                                prepare()
                                start()
                            }
                        })
                }

                is SleepTimerTarget.RadioStation -> {
                    // A station timer goes through the normal prepareAndPlay path.
                    val radio = RadioItem.findRadio(MyApplication.getInstance().daoSession, target.stationId)
                    // The station is loaded as no alarm.
                    prepareAndPlay(radio, null, false)
                }
            }
        }

        view?.showSleepTimer(timer.duration)
        // The timer's volume, 0 to 10, as tenths of the current one.
        view?.setVolumeTenths(timer.volume)
        // timeLeft is treated as seconds. For example, 1800 s gives 30 minutes, so take allows 10
        // ticks at 3, 6 … 30 minutes, and the filter (tick+1)*3 ≤ 30 passes all of them. 1000 s
        // gives 16 minutes, so there are 5 lowerings, the last at 15. Under 3 minutes, take(0)
        // completes at once and nothing is lowered.
        if (timer.volumeFadeOut) {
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

        // takeUntil passes the first value seen while the timer is inactive and then completes.
        // Completion, whether the countdown ran out or the timer was deactivated, triggers
        // resetPlayer.
        val countdown = sleepTimerRepository.countdownTimer.remainingTime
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
                        val playing = when (timer.type) {
                            is SleepTimerTarget.RadioStation -> nativePlayer.isPlaying
                            is SleepTimerTarget.RelaxSound,
                            is SleepTimerTarget.DeviceSong -> sleepTimerLocalPlayer.isPlaying
                        }
                        if (playing) 2 else 3
                    }
                    val metadata = currentTrackInfo?.let {
                        TrackMetadata(it.artist, it.song, it.albumCoverUrl, it.rawMetadata)
                    }
                    view?.render(MediaServiceViewData(PlayerState(state, 0L, 0L), currentSong, metadata, isAlarm, true, timeLeft))
                }
            )
        )

        // These checks run after both subscriptions were added. A countdown that is already
        // running, or a missing timer alarm id, throws here.
        when {
            isSleepTimerActive -> {
                if(sleepTimerRepository.countdownTimer.isRunning)
                    throw RuntimeException("Sleep timer is already running")

                sleepTimerRepository.sleepTimerAlarmId ?: throw NullPointerException("Sleep timer not initialized")
                sleepTimerRepository.countdownTimer.start()

                sleepTimerRepository.analyticsRepository.dataSources.forEach {
                    it.trackEvent("SLEEP_TIMER_STARTED")
                }
            }
        }
    }
    
    /**
     * refreshCurrentSong runs while currentSong and currentTrackInfo are still set, so the end
     * report and saved song use the finishing item; only afterwards are they cleared. State 4 is
     * rendered with no item, no alarm and no timer.
     */
    fun resetPlayer() {
        when {
            // A timer deleted while running was already stopped by the delete screen.
            isSleepTimerActive && sleepTimerRepository.sleepTimerAlarmId != null -> {
                sleepTimerRepository.stopSleepTimer()
            }
        }
        
        timerSubscriptions.clear()
        isConnecting = false
        isSleepTimerActive = false
        sleepTimerRemaining = null
        refreshCurrentSong()
        clearTrackInfo()
        
        nativePlayer.reset()
        currentSong = null
        crashReporter.trackPlayable(null)

        when {
            sleepTimerLocalPlayer.isPlaying -> {
                runCatching { sleepTimerLocalPlayer.player.stop() }
            }
        }

        view?.render(MediaServiceViewData(PlayerState(4, 0L, 0L), null, null, false, false, null))
    }
    
    fun refreshCurrentSong() {
        currentSong?:return
        releasePlayer(true)
    }
    
    /**
     * Each call asks the selector for its next stream from the list given in prepareAndPlay, so
     * repeated player errors walk through that list. Type 0 loads the URL, with bit 0 of the
     * item's view type as the StreamItem flag. Type 1 means no stream is left: the player is
     * released without stop reporting, errors are reported, and state -1 is rendered. Any other
     * type changes nothing beyond clearing the selection.
     */
    suspend fun tryNextStream(item: BaseItem) {
        streamSelection = null

        val selection = streamSelector.nextStream(object : StreamCallbacks {
            override fun onQueueExhausted(wrapper: PlaybackQueue) {
                streamQualityReporter.onWrapperError()
            }

            override fun onPlaylistSelected(wrapper: PlaybackQueue) {
                streamQualityReporter.onWrapperBegin(wrapper)
            }

            override fun onStart() {
                streamQualityReporter.onPlayableBegin(item, streamUrl)
            }
        })

        when (selection.type) {
            0 -> {
                streamSelection = selection
                withContext(Coroutines.player) {
                    nativePlayer.load(RadioPlayer.StreamItem(selection.url, (item.getViewType() and 1) == 1))
                }
            }

            1 -> {
                streamSelection = null
                releasePlayer(false)
                streamQualityReporter.onPlayableParseError()
                appUsageTrackerModule.reportRaterErrors()
                withContext(Coroutines.ui) {
                    view?.render(MediaServiceViewData(PlayerState(-1, 0L, 0L), item, null, isAlarm, isSleepTimerActive, sleepTimerRemaining))
                }
            }
        }
    }
    
    /**
     * Callbacks arrive on the player's thread; each one reads what it needs there and hops to a
     * coroutine context for reporting or rendering.
     */
    internal inner class PresenterPlayerListener : PlaybackCallbacks {

        /**
         * Position and duration are read before switching to ui; currentSong!! throws if the item
         * was cleared in between.
         */
        override fun onSeekProcessed() {
            val currentPosition = nativePlayer.currentPosition
            val duration = nativePlayer.duration
            launch(Coroutines.ui) {
                view?.render(MediaServiceViewData(PlayerState(2, currentPosition, duration), currentSong!!, null, isAlarm, isSleepTimerActive, sleepTimerRemaining))
            }
        }

        override fun onPlaybackEnded() {
            launch(Coroutines.background) {
                view?.showLoading()
            }
        }

        /**
         * Any player error is reported and then turns into a try of the next stream for the
         * current item, if one is still set.
         */
        override fun onError(playerTag: String, what: Int, extra: Int) {
            Timber.d("onError(tag=$playerTag  type=$what  code=$extra)")
            launch {
                streamQualityReporter.onPlayerError(playerTag, what, extra)
                currentSong?.let { tryNextStream(it) }
            }
        }

        /**
         * The playing argument is only logged; the rendered state comes from
         * nativePlayer.isPlaying read on the player context, 2 when playing and 3 when not.
         */
        override fun onReady(playing: Boolean) {
            Timber.d("onPlayPauseChanged() => $playing")
            isConnecting = false
            launch(Coroutines.player) {
                val state = if (nativePlayer.isPlaying) 2 else 3
                view?.render(MediaServiceViewData(PlayerState(state, 0L, 0L), currentSong, null, isAlarm, isSleepTimerActive, sleepTimerRemaining))
            }
        }

        /**
         * Metadata polling and play counting start only if the player is already playing when
         * prepared, while the prepared report and hiding the loading view happen either way.
         */
        override fun onPrepared() {
            Timber.d("onPrepared()")

            val isPlaying = nativePlayer.isPlaying
            currentSong?.let {
                val radioId = it.id

                launch(Coroutines.background) {
                    when {
                        isPlaying -> onPlaybackStarted(radioId)
                    }

                    streamQualityReporter.onWrapperPrepared()
                }

                launch(Coroutines.ui) {
                    view?.hideLoading()
                }
            }
        }
    }

    /**
     * isStopped is set only when playback was actually running, so regaining focus does not start
     * a stream the user had paused.
     */
    internal inner class AudioFocusListener : AudioFocusController.FocusListener {
        override fun onFocusLost() {
            launch(Coroutines.player) {
                if (nativePlayer.isPlaying) isStopped = true
                nativePlayer.pause()
            }
        }

        override fun onFocusGained() {
            launch {
                if (isStopped) {
                    isStopped = false
                    resumeCurrentSong()
                }
            }
        }
    }
}
