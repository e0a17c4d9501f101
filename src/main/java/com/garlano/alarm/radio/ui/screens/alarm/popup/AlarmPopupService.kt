/*
 * Rings an alarm as a foreground service. On ACTION_START it builds an AlarmPopupPresenter and
 * loads the alarm off the main thread; the AlarmPopupView overrides then post the notification,
 * start vibration and the volume ramp, and play the sound. Radio stations play through a
 * MediaBrowserConnector bound to MediaService2, while ringtones, relax sounds and device songs
 * play through a looping MediaPlayer; any failure goes to a one-shot system-ringtone fallback. On
 * ACTION_INTERRUPT it snoozes or dismisses. Playback needs both the loaded alarm and a connected
 * media session, so whichever of showAlarm or onConnected comes last starts it.
 */
package com.garlano.alarm.radio.ui.screens.alarm.popup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService

import app.alarm.manager.AlarmActions
import app.alarm.manager.AlarmController
import app.alarm.manager.AlarmEventLogger
import app.alarm.manager.AlarmEventLogger.AlarmEvent
import app.alarm.manager.AnalyticsRepository
import app.alarm.manager.ScopeIdHolder
import app.alarm.manager.SingleAlarmController
import app.media.browser.MediaBrowserConnector
import app.radio.metadata.buildMetadata
import app.alarm.dismiss.AlarmAfterDismiss
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.ringtone.model.DeviceSongData
import app.ringtone.model.RelaxSoundData
import app.ringtone.model.RingtoneData
import app.ringtone.model.SystemRingtoneData
import app.alarm.popup.EmptyParametersProvider
import app.alarm.popup.AlarmLoadErrorHandler
import app.alarm.popup.AlarmLoadedHandler
import app.alarm.popup.AlarmNotificationChannel
import app.alarm.popup.AlarmPopupPresenter
import app.alarm.popup.AlarmPopupView
import app.alarm.popup.BackupErrorRethrower
import app.alarm.popup.BackupLoadResultHandler
import app.alarm.popup.SongErrorHandler
import app.alarm.popup.SongSelectedHandler
import app.alarm.popup.SelectTimerAction
import app.alarm.popup.SelectTimerErrorHandler
import app.alarm.popup.DelayedSelectConsumer
import app.alarm.popup.FetchAlarmCallable
import app.alarm.popup.FallbackDeviceCallable
import app.alarm.popup.DeviceSongCallable
import app.alarm.popup.RelaxSoundCallable
import app.alarm.popup.RingtoneCallable
import app.alarm.popup.RelaxSoundErrorHandler
import app.alarm.popup.RelaxSoundLoadedConsumer
import app.alarm.popup.ResetTimerAction
import app.alarm.popup.TimerDelayCallable
import app.alarm.popup.RingtoneErrorHandler
import app.alarm.popup.RingtoneLoadedConsumer
import app.alarm.popup.SnoozeAlarmRunnable
import app.ui.datetime.DateTimeFormatProvider
import app.util.AppUtils
import app.model.item.RadioItem
import app.util.showShortToast
import app.util.toDeviceProtectedContext
import app.util.trackEvent
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.core.KoinComponent
import org.koin.core.inject
import radio.alarm.clock.R
import timber.log.Timber

import java.lang.ref.WeakReference
import java.time.LocalTime
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode.NONE

/**
 * The service is also the view of its presenter. The fields below are touched from service
 * callbacks and from main-thread observers.
 */
class AlarmPopupService : LifecycleService(), KoinComponent, AlarmPopupView {

    // Ringtone loop fallback (for Android version < 28)

    private var ringtone: Ringtone? = null

    /**
     * Only set on SDK below 28, where Ringtone cannot loop by itself. It is disposed in onDestroy,
     * and in stopAlarm when the fallback was used.
     */
    private var ringtoneTimer: Disposable? = null

    // Devices

    private val vibrator by lazy(NONE) { getSystemService(VIBRATOR_SERVICE) as Vibrator? }

    /**
     * NONE skips locking, which is sound only while these lazies are first read from a single
     * thread.
     */
    private val audioManager by lazy(NONE) { getSystemService(AUDIO_SERVICE) as AudioManager }

    /**
     * Used to create the alarm channel and to cancel notification 1 in onDestroy.
     */
    private val notificationManager by lazy(NONE) { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    // Dependency injection

    private val timeFormatter: DateTimeFormatProvider by inject()

    /**
     * Logs service-level events before any presenter exists, such as creation and the raw start
     * command.
     */
    private val analytics: AlarmEventLogger by inject()

    /**
     * Its dataSources receive ALARM_DISMISSED from stopAlarm.
     */
    private val listeners: AnalyticsRepository by inject()

    // Media player

    private var mediaPlayer: MediaPlayer? = null

    // Service variables

    private var presenter: AlarmPopupPresenter? = null

    /**
     * Set only in showAlarm. The listener and ACTION_INTERRUPT test isInitialized first, but
     * stopAlarm reads it directly, so stopAlarm must not run before showAlarm.
     */
    private lateinit var alarm: AlarmData

    /**
     * Created and connected in onCreate and disconnected in onDestroy, so it is usable for the
     * whole service life.
     */
    private lateinit var mediaSession: MediaBrowserConnector

    /**
     * Set by each startPlaybackFor branch once it has committed to a sound, and never reset here.
     * It stops onConnected from starting a second playback.
     */
    private var playbackStarted = false

    /**
     * Makes fallbackToBackupSound one-shot, so repeated errors from the radio and the player load
     * the system ringtone only once. stopAlarm also reads it to know whether the ringtone loop
     * must be stopped.
     */
    private var fallbackUsed = false

    /**
     * Selects the command that showRadio sends. startPlaybackFor clears it and stopAlarm sets it
     * before loading the after-dismiss station.
     */
    private var commandPlayNewItem = false

    /**
     * Holds the service weakly, so the connector's reference does not keep a destroyed service
     * alive. Every callback returns early once the service is gone.
     */
    class ServiceListener(
        private val serviceRef: WeakReference<AlarmPopupService>
    ) : MediaBrowserConnector.ConnectionListener,
        MediaBrowserConnector.MetadataListener {

        /**
         * Covers the case where the alarm arrived before the connection: startPlaybackFor left
         * playbackStarted false for radio, so playback starts here instead.
         */
        override fun onConnected() {
            val service = serviceRef.get() ?: return

            if (service::alarm.isInitialized && !service.playbackStarted) {
                service.startPlaybackFor(service.alarm.type)
            }
        }

        override fun onDisconnected() = Unit

        override fun onMetadataChanged(compat: MediaMetadataCompat?) = Unit

        /**
         * Acts only for radio alarms. An error state switches to the fallback sound, and a playing
         * state logs success once per presenter.
         */
        override fun onPlaybackStateChanged(compat: PlaybackStateCompat?) {
            val service = serviceRef.get() ?: return

            if (service::alarm.isInitialized && service.alarm.type is AlarmSound.RadioStation) {
                val playbackState = compat?.state
                if (playbackState == PlaybackStateCompat.STATE_ERROR) {
                    FirebaseCrashlytics.getInstance().log("Station failed after playing, will execute fallback")
                    service.fallbackToBackupSound()
                } else if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    // This assumes a presenter exists, which holds while the alarm is loaded and
                    // the service is alive.
                    val presenter = service.presenter!!
                    // Report the first successful playback only once
                    if (!presenter.isPreview && !presenter.soundSuccessLogged) {
                        // Set before logging, so later playing states for the same presenter skip
                        // this block. onStartCommand resets it for each new presenter.
                        presenter.soundSuccessLogged = true
                        presenter.eventsRepository.logAlarmEvent(
                            presenter.getAlarmId().toString(),
                            System.currentTimeMillis(),
                            AlarmEvent.AlarmSoundSuccess
                        )
                        presenter.alarmEventSource.dataSources.forEach {
                            it.trackEvent("ALARM_FIRED_SUCCESS")
                        }
                    }
                }
            }
        }
    }

    /**
     * Stopping the service leads to onDestroy, which releases the player, ringtone, vibration and
     * media session.
     */
    override fun showError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        stopSelf()
    }

    /**
     * A ring timeout is handled as a dismissal, not a snooze, so an after-dismiss station can
     * still play.
     */
    override fun onRingTimeout() {
        stopAlarm(snoozing = false)
    }

    /**
     * A ringtone's uri is opened as an app asset. A null item, or any failure inside
     * createMediaPlayer, ends in the fallback sound.
     */
    override fun showRingtone(item: RingtoneData?) {
        if (item != null) {
            mediaPlayer = createMediaPlayer { mp ->
                assets.openFd(item.uri).use { assetFd ->
                    mp.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
                }
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Ringtone failed, will execute fallback")
            fallbackToBackupSound()
        }
    }

    /**
     * Order matters here. The alarm is stored first, so listener callbacks can see it, and the
     * service goes foreground before sound starts. The volume is set before playback, and the
     * ring-duration timer starts last.
     */
    override fun showAlarm(
        alarm: AlarmData,
        snoozeCounter: Int,
        testingMode: Boolean
    ) {
        this.alarm = alarm
        // The alarm must carry an id, because it goes into the popup intent.
        val alarmId = alarm.id!!

        // Prepare notification
        val builder = buildNotification().apply {
            setContentTitle(alarm.name)
            setContentText(currentTimeText())

            setAutoCancel(true)

            // In testing mode the notification has no full-screen intent and no actions, only a
            // title and time.
            if (!testingMode) {
                val popupIntent = Intent(this@AlarmPopupService, AlarmPopupActivity::class.java).apply {
                    putExtra("ARG_ALARM_ID", alarmId)
                    putExtra("ARG_SNOOZE_COUNTER", snoozeCounter)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT makes the latest
                // alarm id and snooze counter replace those of an earlier popup intent with
                // request code 1.
                val alarmPendingIntent = PendingIntent.getActivity(this@AlarmPopupService, 1, popupIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
                setFullScreenIntent(alarmPendingIntent, true)

                // Snooze is offered only while it is enabled and the counter is below the limit;
                // with maxRepeats 3, counters 0 to 2 get the action and 3 does not.
                if (alarm.snooze.enabled && snoozeCounter < alarm.snooze.maxRepeats) {
                    // Snooze and dismiss both target this service with ACTION_INTERRUPT and differ
                    // only in the ARG_SNOOZING extra. They therefore need distinct request codes
                    // (18 and 19); with one shared code, FLAG_UPDATE_CURRENT would make both
                    // actions carry the last-set extra.
                    val snoozeIntent = PendingIntent.getService(this@AlarmPopupService, 18,
                        createInterruptIntent(this@AlarmPopupService, true),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                    addAction(
                        0,
                        getString(R.string.TRANS_ALARM_SNOOZE),
                        snoozeIntent
                    )
                }

                // Ordinal 0 interrupts the service directly, and ordinals 1 to 3 open the popup.
                // Any other ordinal adds no dismiss action.
                when (alarm.dismissAction.ordinal) {
                    0 -> {
                        // Dismiss directly from the notification
                        val dismissIntent = PendingIntent.getService(this@AlarmPopupService, 19,
                            createInterruptIntent(this@AlarmPopupService, false),
                            PendingIntent.FLAG_UPDATE_CURRENT)
                        addAction(
                            0,
                            getString(R.string.TRANS_ALARM_DISMISS_ACTION_NOTIFICATION),
                            dismissIntent
                        )
                    }
                    // These reuse the full-screen intent, so the dismissal happens in
                    // AlarmPopupActivity.
                    1, 2, 3 -> {
                        // Dismiss through the popup
                        addAction(
                            0,
                            getString(R.string.TRANS_ALARM_DISMISS_ACTION_NOTIFICATION),
                            alarmPendingIntent
                        )
                    }
                }
            }
        }

        // Start foreground
        startForeground(1, builder.build())

        // Enable vibration
        if (alarm.vibration) {
            // The pattern is 0 ms delay, 1000 ms on and 1000 ms off. Repeat index 0 loops the
            // whole pattern until vibrator.cancel() in stopAlarm or onDestroy.
            val vibrationPattern = longArrayOf(0, 1000, 1000)
            if (Build.VERSION.SDK_INT >= 29) {
                val effect = VibrationEffect.createWaveform(vibrationPattern, 0)
                vibrator?.vibrate(effect)
            } else {
                vibrator?.vibrate(vibrationPattern, 0)
            }
        }

        // Set volume
        val targetVolume = alarm.volume
        // With fade-in the stream starts silent, and the steps below are passed to the presenter
        // instead of being written here.
        if (alarm.volumeFadeIn) {
            // This is a raw stream index, not the scaled value that setVolume computes.
            setAlarmVolume(0)

            // The fade-in starts at 30% of the target volume, at least 1
            val presenter = presenter!!
            // Example: targetVolume 10 gives 3. Volume 2 gives 0.6, which max raises to 1. Volume
            // 0 gives 0, so the range is empty and completes at once.
            val middleTime = if (targetVolume > 0) {
                Math.max(1f, targetVolume * 0.3f).toLong()
            } else {
                0L
            }

            // Emits the values from middleTime up to one below the target, the first at once and
            // then one every 4 seconds. Each value goes to DelayedSelectConsumer, and completion
            // hands the target to SelectTimerAction.
            val fadeIn = Observable.intervalRange(middleTime, targetVolume - middleTime, 0, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            // Kept in presenter.disposables, so replacing or destroying the presenter stops the
            // ramp.
            presenter.disposables.add(
                fadeIn.subscribeBy(
                    onError = SelectTimerErrorHandler(presenter, targetVolume),
                    onComplete = SelectTimerAction(presenter, targetVolume),
                    onNext = DelayedSelectConsumer(presenter)
                )
            )
        } else {
            // Integer scaling, with the alarm volume as tenths of the stream maximum. Example: a
            // maximum of 7 and volume 5 give 35 / 10 = 3.
            setAlarmVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * targetVolume / 10)
        }

        // For radio this may return before any sound starts, if the media session is not connected
        // yet. onConnected then retries.
        startPlaybackFor(alarm.type)

        // Ring duration timer
        val presenter = presenter!!
        // Deferred, so TimerDelayCallable builds the timer only on subscription. Completion runs
        // ResetTimerAction on the main thread.
        presenter.disposables.add(
            Completable.defer(TimerDelayCallable(alarm.ringDurationMinutes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onComplete = ResetTimerAction(presenter))
        )
    }

    /**
     * Called from showAlarm and from the listener's onConnected. Clearing commandPlayNewItem makes
     * the alarm station go out as COMMAND_PLAY_NEW_ALARM.
     */
    fun startPlaybackFor(type: AlarmSound) {
        commandPlayNewItem = false
        when (type) {
            is AlarmSound.RadioStation -> {
                // A null controller means no connection yet. Returning before playbackStarted is
                // set lets onConnected start the station later.
                mediaSession.controller ?: return
                playbackStarted = true
                presenter!!.loadRadio(type.stationId, alarm = true)
            }
            is AlarmSound.Ringtone2 -> {
                // The three local sound types follow the same path: load on the io scheduler, then
                // deliver the result or error on the main thread through the handler classes.
                playbackStarted = true
                val presenter = presenter!!
                presenter.disposables.add(
                    Single.defer(RingtoneCallable(presenter, type.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = RingtoneErrorHandler(presenter),
                            onSuccess = RingtoneLoadedConsumer(presenter)
                        )
                )
            }
            is AlarmSound.RelaxSound -> {
                playbackStarted = true
                val presenter = presenter!!
                presenter.disposables.add(
                    Single.defer(RelaxSoundCallable(presenter, type.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = RelaxSoundErrorHandler(presenter),
                            onSuccess = RelaxSoundLoadedConsumer(presenter)
                        )
                )
            }
            is AlarmSound.DeviceSong -> {
                playbackStarted = true
                val presenter = presenter!!
                presenter.disposables.add(
                    Single.defer(DeviceSongCallable<DeviceSongData>(presenter, type.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = SongErrorHandler(presenter),
                            onSuccess = SongSelectedHandler(presenter)
                        )
                )
            }
        }
    }

    /**
     * Applies the same tenths-of-maximum scaling as the non-fade branch of showAlarm.
     */
    override fun setVolume(volume: Int) {
        val targetVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * volume / 10
        setAlarmVolume(targetVolume)
    }

    /**
     * fromAfterDismiss marks a station loaded after dismissal. Such a station never triggers the
     * fallback, and the service stops whether or not it was found.
     */
    override fun showRadio(
        station: RadioItem?,
        fromAfterDismiss: Boolean
    ) {
        if (station != null) {
            // Tells MediaService2's statistics whether the station came from the alarm or from the
            // after-dismiss choice.
            val openSource = if (fromAfterDismiss) "ALARM_AFTER" else "ALARM"
            val command = if (commandPlayNewItem) "COMMAND_PLAY_NEW_ITEM" else "COMMAND_PLAY_NEW_ALARM"
            val bundle = buildMetadata(this, station, -1L, null).bundle.apply {
                putString("EXTRA_STATISTICS_OPEN_SOURCE", openSource)
            }
            // The station metadata goes to MediaService2 as a custom session command, carrying the
            // open source added above.
            mediaSession.controller.sendCommand(command, bundle, null)
        } else if (!fromAfterDismiss) {
            FirebaseCrashlytics.getInstance().log("Station failed on DB, will execute fallback")
            fallbackToBackupSound()
        }
        // After a dismissal the service waited for this station; it can stop now.
        if (fromAfterDismiss) stopSelf()
    }

    /**
     * Same asset path as showRingtone, with its own fallback log.
     */
    override fun showRelaxSound(relaxSound: RelaxSoundData?) {
        if (relaxSound != null) {
            mediaPlayer = createMediaPlayer { mp ->
                assets.openFd(relaxSound.uri).use { assetFd ->
                    mp.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
                }
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Relax sound failed, will execute fallback")
            fallbackToBackupSound()
        }
    }

    /**
     * Plays the backup system ringtone on the alarm stream. The ringtone is resolved against the
     * context from toDeviceProtectedContext.
     */
    override fun showFallbackRingtone(data: SystemRingtoneData) {
        val appContext = applicationContext
        val context = appContext.toDeviceProtectedContext()
        val uri = Uri.parse(data.uri)
        // getRingtone can return null, and the check below reports that case.
        this.ringtone = RingtoneManager.getRingtone(context, uri)?.apply {
            // The legacy alarm stream type ties loudness to STREAM_ALARM, the stream that
            // setAlarmVolume changes.
            val audioAttr = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM).build()
            setAudioAttributes(audioAttr)
            // Ringtone.isLooping exists only from API 28, which is why older versions use the
            // timer below.
            if (Build.VERSION.SDK_INT >= 28) {
                this.isLooping = true
                this.play()
            } else {
                // Repeat ringtone on older Android versions
                val interval = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                // Checks once a second and replays when playback has ended, so each loop can have
                // up to about a second of silence.
                ringtoneTimer = interval.subscribeBy(onNext = {
                    ringtone?.let { current ->
                        if (!current.isPlaying) {
                            current.play()
                        }
                    }
                })
            }
        }

        if (ringtone == null) {
            val message = "Error playing fallback ringtone while phone is locked"
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("$message: uri=${data.uri}"))
            showShortToast(message)
        }
    }

    /**
     * Builds a looping alarm-stream player. The callback sets its data source, and on success the
     * player prepares asynchronously and starts itself. A callback exception or a later player
     * error releases it and requests the fallback. The player is returned in every case, even one
     * already released.
     */
    fun createMediaPlayer(callback: (MediaPlayer) -> Unit): MediaPlayer {
        // Initialize MediaPlayer
        val mediaPlayer = MediaPlayer().apply { isLooping = true }

        // Handle error
        val onBackupError = {
            mediaPlayer.release()
            FirebaseCrashlytics.getInstance().log("MediaPlayer.onError() failed, will execute fallback")
            fallbackToBackupSound()
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM)
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            val message = "Error playing local file on MediaPlayer"
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("$message: what=$what extra=$extra"))
            showShortToast(message)
            onBackupError()
            // Returning true marks the error handled, so MediaPlayer does not also call an
            // OnCompletionListener.
            true
        }

        // Set data source and prepare async
        runCatching { callback(mediaPlayer) }
            .onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                onBackupError()
            }
            .onSuccess {
                // Registered only after the data source was set. prepareAsync calls it back once
                // the player is ready.
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    val presenter = presenter!!
                    if (!presenter.isPreview) {
                        // This event is logged whenever a MediaPlayer starts, whichever sound it
                        // plays.
                        presenter.eventsRepository.logAlarmEvent(
                            presenter.getAlarmId().toString(),
                            System.currentTimeMillis(),
                            AlarmEvent.AlarmBackupSuccess
                        )
                    }
                }
                mediaPlayer.prepareAsync()
            }

        return mediaPlayer
    }

    /**
     * Device songs are content URIs. A null descriptor throws inside the callback, so runCatching
     * in createMediaPlayer turns it into the fallback.
     */
    override fun showSong(deviceSong: DeviceSongData?) {
        if (deviceSong != null) {
            mediaPlayer = createMediaPlayer { mp ->
                val uri = Uri.parse(deviceSong.uri)
                contentResolver.openFileDescriptor(uri, "r")!!
                    .use { fd -> mp.setDataSource(fd.fileDescriptor, 0, fd.statSize) }
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Device song failed, will execute fallback")
            fallbackToBackupSound()
        }
    }

    /**
     * Creating a channel that already exists does not reset the user's settings for it, so calling
     * this for each notification is harmless. The channel has no sound, because the alarm audio
     * comes from the players.
     */
    fun buildNotification(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= 26) {
            // Create 'Alarm' notification channel
            val channelId = AlarmNotificationChannel.channelId
            val channelName = getString(R.string.TRANS_NOTIF_ALARM_CHANNEL)
            val channelImportance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, channelImportance)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

        // Prepare notification
        return NotificationCompat.Builder(this, AlarmNotificationChannel.channelId)
            .setSmallIcon(R.drawable.splash_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    /**
     * After the first call, later calls do nothing, even if the first load failed.
     */
    fun fallbackToBackupSound() {
        if (!fallbackUsed) {
            fallbackUsed = true
            val presenter = presenter!!
            presenter.disposables.add(
                Single.fromCallable<SystemRingtoneData>(FallbackDeviceCallable<SystemRingtoneData>(presenter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = BackupErrorRethrower,
                        onSuccess = BackupLoadResultHandler(presenter)
                    )
            )
        }
    }

    /**
     * Goes foreground at once with a generic notification, before the alarm loads. showAlarm later
     * replaces it under the same id 1.
     */
    override fun onCreate() {
        super.onCreate()
        analytics.logAlarmEvent("N/D", System.currentTimeMillis(), AlarmEvent.AlarmServiceCreated)

        // Prepare callback
        mediaSession = MediaBrowserConnector(applicationContext, MediaService2::class.java).apply {
            // The same listener is registered both as the connector's listener and through
            // addListener.
            val listener = ServiceListener(WeakReference(this@AlarmPopupService))
            this.listener = listener
            addListener(listener)
        }

        // Connect
        mediaSession.connect()

        // Prepare initial notification
        val builder = buildNotification().apply {
            setContentTitle(getString(R.string.app_name))
            setContentText(currentTimeText())
        }

        // Start foreground
        startForeground(1, builder.build())
    }

    /**
     * Releases everything that may still hold audio, vibration or the session, whether the alarm
     * ended normally or through showError.
     */
    override fun onDestroy() {
        super.onDestroy()
        notificationManager.cancel(1)
        mediaPlayer?.release()
        mediaPlayer = null
        ringtone?.stop()
        ringtone = null
        ringtoneTimer?.dispose()
        ringtoneTimer = null
        vibrator?.cancel()
        mediaSession.disconnect()
    }

    /**
     * Restarts with a null intent do nothing here. Each ACTION_START replaces any current
     * presenter, and ACTION_INTERRUPT ends the ring.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return super.onStartCommand(intent, flags, startId)
        when (intent.action) {
            "ACTION_START" -> {
                // A missing extra gives null, which is logged as the text null and skips the
                // fetch.
                val alarmId = if (intent.hasExtra("ARG_ALARM_ID")) {
                    intent.getIntExtra("ARG_ALARM_ID", 0)
                } else null

                // Log event that this service got started
                analytics.logAlarmEvent(alarmId.toString(), System.currentTimeMillis(), AlarmEvent.AlarmServiceReceivedStartCommand)

                if (alarmId != null) {
                    val testingMode = intent.getBooleanExtra("ARG_TESTING_MODE", false)
                    val snoozeCounter = intent.getIntExtra("ARG_SNOOZE_COUNTER", 0)

                    // Fetch alarm
                    presenter?.disposables?.dispose()
                    // Disposing the old presenter's work, such as the fade-in, the ring timer and
                    // loads, keeps it from reaching the new alarm.
                    presenter = null

                    // Testing mode takes a SingleAlarmController from the Koin scope named by
                    // ScopeIdHolder.scopeId, so that scope must already exist.
                    val alarmManager: AlarmActions = if (testingMode) {
                        getKoin().getScope(ScopeIdHolder.scopeId)
                            .get<SingleAlarmController>()
                    } else {
                        get<AlarmController>(parameters = EmptyParametersProvider)
                    }

                    presenter = AlarmPopupPresenter(
                        this@AlarmPopupService,
                        alarmManager,
                        get<AlarmEventLogger>(),
                        testingMode
                    ).also {
                        // Each START adds another observer. On destroy they all dispose whatever
                        // presenter is current and clear it.
                        lifecycle.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    presenter?.disposables?.dispose()
                                    presenter = null
                                }
                            }
                        )
                    }

                    val newPresenter = presenter!!
                    // Lets the listener log the first successful radio playback of this alarm
                    // again.
                    newPresenter.soundSuccessLogged = false
                    newPresenter.disposables.add(
                        Single.fromCallable(FetchAlarmCallable<AlarmData>(newPresenter, alarmId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = AlarmLoadErrorHandler(newPresenter, alarmId),
                                onSuccess = AlarmLoadedHandler(newPresenter, snoozeCounter)
                            )
                    )
                }
            }
            "ACTION_INTERRUPT" -> {
                // An interrupt that arrives before the alarm loads has nothing to stop, so the
                // service just ends.
                if (!this::alarm.isInitialized) {
                    stopSelf()
                } else {
                    val snoozing = intent.getBooleanExtra("ARG_SNOOZING", false)
                    stopAlarm(snoozing)
                }
            }
        }

        // Unknown actions fall through to the default handling.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Shared by the snooze and dismiss actions and by the ring timeout. It silences vibration and
     * sound and optionally schedules a snooze. Then it either hands over to an after-dismiss
     * station or stops the service.
     */
    fun stopAlarm(snoozing: Boolean) {
        val presenter = presenter!!

        // Snooze alarm
        if (snoozing) {
            // Reads the presenter's copy of the alarm; the service's own alarm field is used for
            // the sound type and after-dismiss below.
            val alarmId = presenter.alarm?.id
            if (alarmId != null) {
                val snoozeMinutes = presenter.alarm!!.snooze.durationMinutes
                // Snoozing needs a snooze counter on the presenter.
                val snoozeCounter = presenter.snoozeCounter!!
                // Kept out of presenter.disposables, which the service's destruction disposes
                // before the snooze may have run.
                Completable.fromRunnable(
                    SnoozeAlarmRunnable(presenter, alarmId, snoozeMinutes, snoozeCounter, System.currentTimeMillis())
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }

        // Timeouts also reach this path with snoozing false, so they are tracked as dismissals.
        if (!presenter.isPreview && !snoozing) {
            listeners.dataSources.forEach {
                it.trackEvent("ALARM_DISMISSED")
            }
        }

        // Cancel vibration
        vibrator?.cancel()

        // Cancel loop
        if (fallbackUsed) {
            ringtone?.stop()
            ringtoneTimer?.dispose()
        }

        // Stop media
        when (alarm.type) {
            is AlarmSound.RadioStation -> mediaSession.controller?.transportControls?.stop()
            is AlarmSound.Ringtone2,
            is AlarmSound.RelaxSound,
            is AlarmSound.DeviceSong -> mediaPlayer?.release()
        }

        // Handle after dismiss
        val afterDismiss = this.alarm.afterDismiss
        // After a real dismissal the chosen station is loaded, and showRadio sends it as
        // COMMAND_PLAY_NEW_ITEM and then stops the service.
        val playAfterDismiss = !snoozing && afterDismiss is AlarmAfterDismiss.Enabled
        // While this is true the service stays alive after leaving the foreground, waiting for
        // showRadio to stop it.
        if (playAfterDismiss) {
            commandPlayNewItem = true
            presenter.loadRadio((afterDismiss as AlarmAfterDismiss.Enabled).stationId, alarm = false)
        }

        // Announces the end of the alarm to other app components listening for this action.
        AppUtils.sendBroadcastEvent(this, "radio.alarm.clock.events.EVENT_INTERRUPT_ALARM")
        // Removes the foreground notification. stopSelf follows only when no station is pending.
        stopForeground(true)
        if (!playAfterDismiss) stopSelf()
    }

    /**
     * Formats the current wall-clock time with the injected formatter for the notification text.
     */
    fun currentTimeText(): String = timeFormatter.createFormatter().format(LocalTime.now())

    /**
     * FLAG_REMOVE_SOUND_AND_VIBRATE keeps the volume change from making its own feedback sound. If
     * the system refuses the change with a SecurityException, the volume stays as it was and the
     * alarm continues.
     */
    fun setAlarmVolume(volume: Int) {
        try {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                volume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        } catch (e: SecurityException) {
            Timber.e(
                e,
                "Could not set volume (DND is probably active)!"
            )
        }
    }

    companion object {
        /**
         * Builds the ACTION_START intent with every extra that onStartCommand reads for it.
         */
        fun createStartIntent(
            context: Context,
            alarmId: Int,
            testingMode: Boolean,
            snoozeCounter: Int
        ): Intent {
            return Intent(context, AlarmPopupService::class.java).apply {
                action = "ACTION_START"
                putExtra("ARG_ALARM_ID", alarmId)
                putExtra("ARG_TESTING_MODE", testingMode)
                putExtra("ARG_SNOOZE_COUNTER", snoozeCounter)
            }
        }

        /**
         * Builds the ACTION_INTERRUPT intent. snooze true snoozes, and false dismisses.
         */
        fun createInterruptIntent(
            context: Context,
            snooze: Boolean
        ): Intent {
            return Intent(context, AlarmPopupService::class.java).apply {
                action = "ACTION_INTERRUPT"
                putExtra("ARG_SNOOZING", snooze)
            }
        }
    }
}
