/*
 * Runs the media session service for radio and alarm playback and turns what a presenter decides
 * into Android media state. onCreate builds an inactive session, the notification helpers and the
 * player parts, hands them with this service as view to MediaService2Presenter, registers the
 * sleep-timer receiver, publishes the session token and only then activates the session. The
 * presenter calls back through PlayerView, mostly render(), which maps a raw player state to
 * PlaybackStateCompat, updates the session and shows, updates or removes a foreground
 * notification. Session callbacks, media-button intents and sleep-timer broadcasts go back into
 * the presenter. showSleepTimer arms a stop alarm that cancelSleepTimerAlarm takes back, and
 * onDestroy tears everything down in reverse.
 */
package com.garlano.alarm.radio.legacy.ituner.media.service2

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.alarm.manager.SleepTimer
import app.player.radio.ExoPlayerWrapper
import app.player.radio.LazyMediaPlayer
import app.player.radio.RadioPlayerController
import app.audio.equalizer.EqualizerController
import app.media.service.Coroutines
import app.media.service.MediaService2Presenter
import app.media.service.MediaServiceViewData
import app.media.service.PlayerView
import app.media.service.StopCoroutine
import app.playback.analytics.PlayableAnalytics
import app.media.service.audiofocus.AudioFocusManager
import app.radio.connectivity.NetworkReachabilityChecker
import app.equalizer.receiver.EqualizerChangeReceiver
import app.media.service.devicelock.DeviceLockManager
import app.playback.selection.DatabaseMetadataReporter
import app.playback.selection.UserSelectionHandler
import app.radio.sound.AndroidSoundPlayer
import app.stream.selector.StreamSelector
import app.playlist.PlaylistParser
import app.playback.listener.PlayerEventHandler
import app.radio.usage.AppUsageTrackerImpl
import app.radio.metadata.buildMetadata
import app.radio.metadata.extractPlayable
import app.media.notification.MediaNotificationBuilder
import app.media.notification.NotificationLabel
import app.media.notification.ServiceForegroundHelper
import app.media.notification.SleepTimerIntentFactory
import app.location.country.DefaultCountryStore
import app.server.settings.ServerSettingsRepository
import app.prefs.store.KeyValueStore
import app.util.AppUtils
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerDuration
import app.util.showShortToast
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import radio.alarm.clock.R
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class MediaService2 : MediaBrowserServiceCompat(), PlayerView {
    /**
     * Assigned in onCreate before the receiver is registered and the session is activated, the two
     * routes by which outside events reach it.
     */
    private lateinit var presenter: MediaService2Presenter

    /**
     * Created inactive in onCreate, made active only after the token is published, and deactivated
     * and released in onDestroy.
     */
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * In render, updateNotification gets true to keep the service in the foreground (buffering,
     * playing, sleep timer) and false for error, idle or paused.
     */
    private lateinit var notificationHelper: ServiceForegroundHelper

    private lateinit var notificationBuilder: MediaNotificationBuilder
    private lateinit var sleepTimerNotificationBuilder: SleepTimerIntentFactory

    /**
     * Resolved from Koin on first use without locking; settingsProvider and playerProvider each
     * hold one instance for the service's life.
     */
    private val settingsProvider: DefaultCountryStore by lazy(LazyThreadSafetyMode.NONE) { get<DefaultCountryStore>() }
    private val playerProvider: SleepTimer by lazy(LazyThreadSafetyMode.NONE) { get<SleepTimer>() }
    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val disposables = CompositeDisposable()

    /**
     * Handles the same three sleep-timer commands as the matching branches of
     * SessionCallback.onCommand; start and pause do nothing while sleepTimerAlarm is null.
     */
    private val sleepTimerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action is ignored, and so is an unknown command, as the
            // when below has no else branch.
            if (intent == null || intent.action != SLEEP_TIMER_BROADCAST_INTENT) return

            when (intent.getStringExtra(KEY_SLEEP_TIMER_COMMAND)) {
                COMMAND_START_SLEEP_TIMER -> player().sleepTimerAlarm?.let { presenter.startSleepTimer(it) }
                COMMAND_PAUSE_SLEEP_TIMER -> player().sleepTimerAlarm?.let { presenter.pauseSleepTimer(it) }
                COMMAND_STOP_SLEEP_TIMER -> presenter.resetPlayer()
            }
        }
    }

    override fun showMessage(isNetworkAvailable: Boolean) {
        if (!isNetworkAvailable) {
            showShortToast(getString(R.string.TRANS_NETWORK_ERROR))
        }
    }

    /**
     * Keeps the timer's minutes and arms the stop alarm that cancelSleepTimerAlarm takes back.
     */
    override fun showSleepTimer(duration: Long) {
        // Stores whole minutes, truncated: 90 seconds saves 1. The alarm fires a media-button
        // ACTION_STOP intent, which reaches SessionCallback.onStop through onStartCommand, and
        // setting an alarm with an equal PendingIntent replaces the earlier one.
        get<KeyValueStore>().putInt(getString(R.string.pref_key_sleep_timer), TimeUnit.SECONDS.toMinutes(duration).toInt())
        (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(duration),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))
    }

    override fun setVolumeTenths(tenths: Int) {
        val volume = mediaSession.controller.playbackInfo.currentVolume

        // Integer math with multiplication first: volume 8 with tenths 5 gives 40 / 10 = 4,
        // tenths 10 keeps 8, and tenths 0 gives 0.
        setVolume(tenths * volume / 10)
    }

    override fun render(viewData: MediaServiceViewData) {
        val playerState = viewData.playerState
        // A paused session reports speed 0, so controllers stop moving the position forward.
        val playbackSpeed = if (playerState.state == PLAYER_STATE_PAUSED) 0F else 1F
        // Raw buffering maps to STATE_CONNECTING, and any unknown raw value to STATE_NONE.
        val playbackState = when (playerState.state) {
            PLAYER_STATE_ERROR     -> PlaybackStateCompat.STATE_ERROR
            PLAYER_STATE_IDLE      -> PlaybackStateCompat.STATE_NONE
            PLAYER_STATE_BUFFERING -> PlaybackStateCompat.STATE_CONNECTING
            PLAYER_STATE_PLAYING   -> PlaybackStateCompat.STATE_PLAYING
            PLAYER_STATE_PAUSED    -> PlaybackStateCompat.STATE_PAUSED
            PLAYER_STATE_STOPPED   -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }

        // Actions offered to controllers per state: playing gives STOP, PAUSE and SEEK_TO but no
        // PLAY, stopped gives only PLAY, and STATE_NONE or STATE_ERROR fall into the last branch
        // with STOP, PAUSE and PLAY.
        val actions: Long = when (playbackState) {
            PlaybackStateCompat.STATE_STOPPED       -> PlaybackStateCompat.ACTION_PLAY

            PlaybackStateCompat.STATE_PAUSED        -> PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY

            PlaybackStateCompat.STATE_PLAYING       -> PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO

            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_CONNECTING    -> PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE

            else                                    -> PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY
        }
        // The position goes in with elapsedRealtime as its update time, so a controller can add
        // the time passed at the speed set above.
        val playbackPosition = playerState.currentPosition
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(actions)
            .setState(playbackState, playbackPosition, playbackSpeed, SystemClock.elapsedRealtime())
            .build()

        // sleep timer mode? prepare the emulated player UI
        if (viewData.isSleepTimerActive) {
            // Without a sleep-timer alarm, render returns here and leaves the session and
            // notification as they were.
            val nextTimer = player().sleepTimerAlarm ?: return
            // A blank name, such as "  ", falls back to the app name, which is also the title used
            // when no playable is set.
            val alarmName = nextTimer.name.run { if (isBlank()) getString(R.string.app_name) else this }
            val sleepTimerTimeLeft = viewData.sleepTimerTimeLeft
            val playerStatus = viewData.playerState.state

            // Only buffering, playing and paused show the custom sleep-timer notification; error,
            // idle and stopped drop the foreground notification in the else branch.
            if (playerStatus == PLAYER_STATE_BUFFERING || playerStatus == PLAYER_STATE_PLAYING || playerStatus == PLAYER_STATE_PAUSED) {
                // sleepTimerTimeLeft must be non-null whenever the sleep timer is active and the
                // player is buffering, playing or paused, or this throws.
                val durationInMinutes =  PresentationSleepTimerDuration.fromSeconds(sleepTimerTimeLeft!!.toLong()).toString()
                // The RemoteViews are built for the package of the factory's context.
                val context = sleepTimerNotificationBuilder.context

                val contentView = RemoteViews(context.packageName, R.layout.notification_sleep_timer).apply {
                    setImageViewResource(R.id.iv_cover_art, R.drawable.mytuner_vec_alarm_snooze)
                    setTextViewText(R.id.tv_title, alarmName)
                    setTextViewText(R.id.tv_subtitle, durationInMinutes)
                    // The close button sends the stop command, which the receiver turns into
                    // presenter.resetPlayer().
                    setOnClickPendingIntent(R.id.ib_close, sleepTimerNotificationBuilder.getPendingIntent(71, COMMAND_STOP_SLEEP_TIMER))

                    // 69/70/71 are the request codes of the start/pause/stop commands
                    when (playerStatus) {
                        // While buffering, the spinner shows and the play/pause button is hidden,
                        // so it gets no click intent here.
                        PLAYER_STATE_BUFFERING -> {
                            setViewVisibility(R.id.pb_loading, View.VISIBLE)
                            setImageViewResource(R.id.ib_play_pause, R.drawable.ic_media_pause_dark)
                            setViewVisibility(R.id.ib_play_pause, View.GONE)
                        }

                        // Playing shows a pause icon whose click sends the pause command.
                        PLAYER_STATE_PLAYING -> {
                            setViewVisibility(R.id.pb_loading, View.GONE)
                            setImageViewResource(R.id.ib_play_pause, R.drawable.ic_media_pause_dark)
                            setViewVisibility(R.id.ib_play_pause, View.VISIBLE)
                            setOnClickPendingIntent(R.id.ib_play_pause, sleepTimerNotificationBuilder.getPendingIntent(70, COMMAND_PAUSE_SLEEP_TIMER))
                        }

                        // Paused shows a play icon whose click sends the start command.
                        PLAYER_STATE_ERROR,
                        PLAYER_STATE_IDLE,
                        PLAYER_STATE_PAUSED -> {
                            setViewVisibility(R.id.pb_loading, View.GONE)
                            setImageViewResource(R.id.ib_play_pause, R.drawable.ic_media_play_dark)
                            setViewVisibility(R.id.ib_play_pause, View.VISIBLE)
                            setOnClickPendingIntent(R.id.ib_play_pause, sleepTimerNotificationBuilder.getPendingIntent(69, COMMAND_START_SLEEP_TIMER))
                        }
                    }
                }

                // Uses the same channel as the regular media notification.
                val notification = NotificationCompat.Builder(context, MediaNotificationBuilder.CHANNEL_ID).run {
                    setSmallIcon(R.drawable.ic_status)
                    setOngoing(true)
                    setContent(contentView)
                    // Swiping the notification away sends the same stop command as the close
                    // button.
                    setDeleteIntent(sleepTimerNotificationBuilder.getPendingIntent(71, COMMAND_STOP_SLEEP_TIMER))
                    build()
                }

                // A sleep timer keeps the service in the foreground in every state that it shows, paused
                // too: its buttons reach only the receiver that this service registers.
                notificationHelper.updateNotification(notification, true)
            } else {
                // In the other states of sleep-timer mode the notification is removed, but the
                // session is still updated below.
                notificationHelper.stop()
            }

            // Metadata come from the playable when there is one; otherwise the session gets only a
            // display title, the alarm name.
            val sleepPlayable = viewData.playable
            val metadata = if (sleepPlayable != null) {
                buildMetadata(this, sleepPlayable, viewData.playerState.playableDuration.toLong(), viewData.musicMetadata)
            } else {
                alarmName.buildMetadataBundle()
            }

            // Returns before the regular path, so no media notification is built in sleep-timer
            // mode.
            updateMediaSession(stateBuilder, metadata)
            return
        }

        // Removes any sleep-timer notification before the regular notification for the current
        // state is built.
        notificationHelper.stop()

        // With nothing to play, the session gets empty metadata and no notification is shown.
        val playable = viewData.playable ?: run {
            updateMediaSession(stateBuilder, MediaMetadataCompat.Builder().build())
            return
        }

        val musicMetadata = viewData.musicMetadata
        val notificationLabel = NotificationLabel(playable.getTitle(this), "", playable.getImageUrl(false))
        val playableDuration = playerState.playableDuration
        val metadata = buildMetadata(this, playable, playableDuration.toLong(), musicMetadata)

        updateMediaSession(stateBuilder, metadata)

        // go on alarm mode? return silently!
        if (viewData.isAlarm) return

        // Playing passes the music metadata to the notification, while buffering, error, idle and
        // paused pass null; stopped removes the notification and cancels the sleep-timer alarm,
        // which also zeroes the stored minutes.
        when (playerState.state) {
            PLAYER_STATE_ERROR,
            PLAYER_STATE_IDLE,
            PLAYER_STATE_PAUSED -> {
                notificationBuilder.buildNotification(stateBuilder, notificationLabel, null).also {
                    notificationHelper.updateNotification(it, false)
                }
            }

            PLAYER_STATE_BUFFERING -> {
                notificationBuilder.buildNotification(stateBuilder, notificationLabel, null).also {
                    notificationHelper.updateNotification(it, true)
                }
            }

            PLAYER_STATE_PLAYING -> {
                notificationBuilder.buildNotification(stateBuilder, notificationLabel, musicMetadata).also {
                    notificationHelper.updateNotification(it, true)
                }
            }

            PLAYER_STATE_STOPPED -> {
                notificationHelper.stop()
                cancelSleepTimerAlarm()
            }
        }
    }

    /**
     * Builds metadata holding only a display title, the receiver string.
     */
    private fun String.buildMetadataBundle(): MediaMetadataCompat {
        return MediaMetadataCompat.Builder()
            .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, this)
            .build()
    }

    override fun hideLoading() { AppUtils.sendBroadcastAction(this, "com.garlano.mytuner.events.SHOW_RATER") }

    override fun showLoading() {
        setVolume(audioManager.getStreamVolume(AudioManager.STREAM_ALARM) - 1)
    }

    override fun onCreate() {
        super.onCreate()

        Timber.d("Creating service...")

        // The callback holds the service weakly, so the session does not keep it alive, and each
        // callback does nothing once it has been collected.
        mediaSession = MediaSessionCompat(this, MediaService2::class.java.simpleName, null, null).also {
            it.isActive = false
            it.setCallback(SessionCallback(WeakReference(this)), null)
        }

        notificationHelper = ServiceForegroundHelper(this)

        // The notification builder gets the session token, which its media notifications use.
        notificationBuilder = MediaNotificationBuilder(this, mediaSession.sessionToken)
        sleepTimerNotificationBuilder = SleepTimerIntentFactory(this)

        val equalizer = EqualizerController(get(), this)
        val sleepTimerLocalPlayer = ExoPlayerWrapper(this, true, true)
        val legacyMediaPlayer = RadioPlayerController(this, equalizer, sleepTimerLocalPlayer)
        val streamParser = PlaylistParser()
        val streamSelector = StreamSelector(streamParser)
        val reachabilityVerifier = NetworkReachabilityChecker(this)
        val locksProvider = DeviceLockManager(this)

        // The server codename becomes the session id given to UserSelectionHandler.
        val sessionId = get<ServerSettingsRepository>().getCodename()

        // Arguments are positional, so their order must match the presenter's constructor; each
        // bare get() is resolved from Koin by the parameter type at that position.
        presenter = MediaService2Presenter(
                this,
                legacyMediaPlayer,
                streamSelector,
                reachabilityVerifier,
                locksProvider,
                PlayableAnalytics,
                EqualizerChangeReceiver(get(), this),
                AudioFocusManager(this),
                UserSelectionHandler(this, sessionId),
                DatabaseMetadataReporter(),
                AndroidSoundPlayer(this),
                get(),
                AppUsageTrackerImpl(get()),
                PlayerEventHandler(this),
                settingsProvider,
                get(),
                LazyMediaPlayer(true),
                get(),
                get(),
                player(),
                this
        )

        // Registered before the session goes active and unregistered in onDestroy, so sleep-timer
        // broadcasts only arrive while the presenter exists.
        registerReceiver(sleepTimerReceiver, IntentFilter(SLEEP_TIMER_BROADCAST_INTENT))

        // MediaBrowserServiceCompat allows the token to be set only once; the null check throws
        // rather than publish a missing token.
        sessionToken = mediaSession.sessionToken.apply {
            if (this == null) throw IllegalArgumentException("Session token may not be null")
        }

        // Activated last, so controllers only see the session once the presenter, receiver and
        // token are in place.
        mediaSession.isActive = true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()

        unregisterReceiver(sleepTimerReceiver)

        // The native player's listener is removed before stop and release so that stopping does
        // not call back into the presenter, and view is cleared so the presenter no longer renders
        // into this service.
        presenter.apply {
            reachabilityVerifier.onDestroy()
            unavailableSound.release()
            equalizerPreferencesListener.unregister()
            audioFocusManager.abandonFocus()
            playbackSubscriptions.dispose()
            timerSubscriptions.clear()
            coroutineScope.cancel()
            deviceLocks.release()
            nativePlayer.apply {
                setListener(null)
                stop()
                release()
            }

            view = null
            sleepTimerLocalPlayer.player.release()
        }

        // The notification goes after the presenter so that no late render can bring it back.
        notificationHelper.stop()

        // Deactivated before release; the session may not be used after release.
        mediaSession.apply {
            isActive = false
            release()
        }

        // Cancels a pending sleep-timer stop alarm so it cannot fire after the service is gone,
        // and zeroes the stored minutes.
        cancelSleepTimerAlarm()

        Timber.d("onDestroy: Presenter stopped, and MediaSession released")
    }

    /**
     * Media buttons (the notification's actions, headsets) arrive as start commands through
     * MediaButtonReceiver and are handed to the session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop alarm armed by showSleepTimer reaches SessionCallback.onStop by this path;
        // intents that are not media-button intents are not passed to the session.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app's task away ends the service, which then runs onDestroy.
        stopSelf()
    }

    /**
     * Every client may connect; the root has no children.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot(MEDIA_ROOT_ID, null)
    }

    /**
     * Always sends an empty list, so browsing clients see no items under the root.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val mediaItemSongs: MutableList<MediaBrowserCompat.MediaItem> = ArrayList()

        result.sendResult(mediaItemSongs)
    }

    /**
     * Sets the alarm stream, not the music stream; setVolumeTenths and showLoading both come here.
     * FLAG_REMOVE_SOUND_AND_VIBRATE keeps the change silent, and a SecurityException is logged
     * instead of thrown.
     */
    fun setVolume(newVolume: Int) {
        try {
            audioManager.apply { setStreamVolume(AudioManager.STREAM_ALARM, newVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE) }
        } catch (e: SecurityException) {
            Timber.e(e, "Could not set volume (DND is probably active)!")
        }
    }

    /**
     * Turns session transport calls and custom commands into presenter calls. Pause, stop and seek
     * run as coroutines in the presenter's scope, so they finish after the callback returns.
     */
    private class SessionCallback(
        private val service: WeakReference<MediaService2>
    ) : MediaSessionCompat.Callback() {

        override fun onPlay() {
            service.get()?.also {
                Timber.d(">>> onPlay()")
                // Resume is called directly, not launched as a coroutine.
                it.presenter.resumeCurrentSong()
            }
        }

        override fun onPause() {
            service.get()?.also {
                Timber.d(">>> onPause()")
                it.presenter.run { launch { pauseCurrentSong() } }
            }
        }

        override fun onStop() {
            service.get()?.also {
                Timber.d(">>> onStop()")

                // Does nothing while the presenter has no current song.
                it.presenter.run { currentSong?.let { StopCoroutine(this, this).run(it) } }
            }
        }

        /**
         * Commands not listed below are ignored, and cb is passed on only to toggleFavorite.
         */
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            service.get()?.also {  pService ->
                when (command) {
                    COMMAND_TOGGLE_FAVORITE     -> {
                        pService.presenter
                            .run { currentSong?.let { launch { it.toggleFavorite(cb) } } }
                    }

                    COMMAND_PLAY_NEW_ITEM       -> {
                        // Throws if the application's daoSession is null. With null extras the
                        // presenter gets a null playable, and a source "abc" becomes
                        // "HOMETAB:abc", an absent one null.
                        val daoSession = MyApplication.instance.daoSession!!
                        val pPlayable = extras?.let { extractPlayable(it, daoSession) }
                        val source = extras?.getString(EXTRA_STATISTICS_OPEN_SOURCE)?.let { String.format("HOMETAB:%s", it) }
                        pService.presenter.prepareAndPlay(pPlayable, source, false)
                    }

                    // The same sleep-timer handling as sleepTimerReceiver, for controllers that
                    // send custom commands.
                    COMMAND_START_SLEEP_TIMER   -> pService.player().sleepTimerAlarm?.let { pService.presenter.startSleepTimer(it) }
                    COMMAND_PAUSE_SLEEP_TIMER   -> pService.player().sleepTimerAlarm?.let { pService.presenter.pauseSleepTimer(it) }
                    COMMAND_STOP_SLEEP_TIMER    -> pService.presenter.resetPlayer()

                    // Same as COMMAND_PLAY_NEW_ITEM except that prepareAndPlay gets true instead
                    // of false as its last argument.
                    COMMAND_PLAY_NEW_ALARM          -> {
                        val daoSession = MyApplication.instance.daoSession!!
                        val pPlayable = extras?.let { extractPlayable(it, daoSession) }
                        val source = extras?.getString(EXTRA_STATISTICS_OPEN_SOURCE)?.let { String.format("HOMETAB:%s", it) }
                        pService.presenter.prepareAndPlay(pPlayable, source, true)
                    }
                }
            }
        }

        override fun onSeekTo(pos: Long) {
            service.get()?.also {
                Timber.d(">>> onSeekTo()")
                // The seek runs in the Coroutines.player context rather than the scope's default
                // one.
                it.presenter.run { launch(Coroutines.player) { rewindTo(pos) } }
            }
        }
    }

    /**
     * Builds the same ACTION_STOP media-button intent as showSleepTimer so AlarmManager matches
     * and cancels that alarm, then stores 0 minutes.
     */
    fun cancelSleepTimerAlarm() {
        (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))
        get<KeyValueStore>().putInt(getString(R.string.pref_key_sleep_timer), 0)
    }

    /**
     * Sets metadata before playback state, so a controller that reacts to the state already sees
     * the matching metadata.
     */
    fun updateMediaSession(stateBuilder: PlaybackStateCompat, metadata: MediaMetadataCompat) {
        mediaSession.apply {
            setMetadata(metadata)
            setPlaybackState(stateBuilder)
        }
    }

    /**
     * Every call returns the same lazily resolved SleepTimer; its sleepTimerAlarm being null
     * disables the sleep-timer commands.
     */
    fun player(): SleepTimer = playerProvider

    companion object {
        /**
         * Action and extra key that sleepTimerReceiver filters and reads; the command values below
         * are shared with SessionCallback.onCommand.
         */
        const val SLEEP_TIMER_BROADCAST_INTENT = "INTENT_SLEEP_TIMER"
        const val KEY_SLEEP_TIMER_COMMAND = "CMD"

        const val COMMAND_TOGGLE_FAVORITE = "COMMAND_TOGGLE_FAVORITE"
        const val COMMAND_PLAY_NEW_ITEM = "COMMAND_PLAY_NEW_ITEM"
        const val COMMAND_PLAY_NEW_ALARM = "COMMAND_PLAY_NEW_ALARM"
        const val COMMAND_START_SLEEP_TIMER = "COMMAND_START_SLEEP_TIMER"
        const val COMMAND_PAUSE_SLEEP_TIMER = "COMMAND_PAUSE_SLEEP_TIMER"
        const val COMMAND_STOP_SLEEP_TIMER = "COMMAND_STOP_SLEEP_TIMER"

        const val EXTRA_STATISTICS_OPEN_SOURCE = "EXTRA_STATISTICS_OPEN_SOURCE"

        const val MEDIA_ROOT_ID = "MEDIA_ROOT"

        // Raw player states reported by the presenter
        private const val PLAYER_STATE_ERROR = -1
        private const val PLAYER_STATE_IDLE = 0
        private const val PLAYER_STATE_BUFFERING = 1
        private const val PLAYER_STATE_PLAYING = 2
        private const val PLAYER_STATE_PAUSED = 3
        /**
         * In the regular path, stopped is the one state that cancels the sleep-timer alarm.
         */
        private const val PLAYER_STATE_STOPPED = 4
    }
}
