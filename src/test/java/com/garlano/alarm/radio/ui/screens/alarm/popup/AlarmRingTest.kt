package com.garlano.alarm.radio.ui.screens.alarm.popup

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.os.Vibrator
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.fragment.NavHostFragment
import app.alarm.dismiss.AlarmAfterDismiss
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.alarm.dismiss.DismissAction
import app.alarm.manager.ScopeIdHolder
import app.alarm.manager.SingleAlarmController
import app.alarm.repository.AlarmDataSource
import app.alarm.repository.AlarmScheduler
import app.db.greendao.Radio
import app.media.AssetSoundDataSource
import app.media.SystemMediaController
import app.media.SystemMediaSession
import app.media.SystemTransportControls
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import com.garlano.alarm.radio.domain.alarm.Snooze
import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.garlano.alarm.radio.ui.screens.SplashActivity
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import radio.alarm.clock.R
import java.time.Duration
import java.util.Calendar
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * The alarm rings: AlarmManager fires AlarmReceiver, which starts AlarmPopupService; its full-screen
 * notification opens AlarmPopupActivity. The media service the alarm talks to is a recording one bound in its place,
 * but for the station alarm, which plays through the app's own MediaService2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemMediaSession::class, SystemMediaController::class, SystemTransportControls::class])
class AlarmRingTest : KoinComponent {

    private val context: Application get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    /** Fade-in steps and the ring timeout wait on this clock. */
    private val computation = TestScheduler()
    private var player: ShadowMediaPlayer? = null
    private lateinit var media: RecordingMediaService

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { computation }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        media = Robolectric.buildService(RecordingMediaService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MediaService2::class.java),
            media.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Saves and arms a one-off alarm a minute from now that rings [sound], by default the first bundled alarm sound. */
    private fun setAlarmAMinuteAhead(name: String, snooze: Snooze = Snooze(true, 10, 3),
                                     dismiss: DismissAction = DismissAction.Touch,
                                     afterDismiss: AlarmAfterDismiss = AlarmAfterDismiss.Disabled,
                                     sound: AlarmSound = AlarmSound.Ringtone2(AssetSoundDataSource(context).getCategories().first().id),
                                     flashlight: Boolean = false): Int {
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        val time = AlarmTimeParameters(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE),
            EnumSet.noneOf(AlarmTimeParameters.WeekDay::class.java))
        val id = get<AlarmDataSource>().insertAlarm(AlarmData(name = name, timeParameters = time,
            type = sound, volumeFadeIn = false, snooze = snooze, dismissAction = dismiss,
            afterDismiss = afterDismiss, flashlight = flashlight))
        get<AlarmScheduler>().scheduleAlarm(id, time)
        return id
    }

    /** The next start of AlarmPopupService (the other services the app starts or binds are passed over). */
    private fun nextPopupServiceStart(): Intent? = generateSequence { shadowOf(context).nextStartedService }
        .firstOrNull { it.component?.className == AlarmPopupService::class.java.name }

    /** AlarmManager fires the next armed alarm, due within [minutes]; the service it starts is returned running. */
    private fun fireNextAlarm(minutes: Long): ServiceController<AlarmPopupService> {
        val next = alarmManager.peekNextScheduledAlarm()!!
        assertTrue(next.triggerAtTime - System.currentTimeMillis() in 0..TimeUnit.MINUTES.toMillis(minutes))
        alarmManager.fireAlarm(next)
        idle()
        val start = nextPopupServiceStart()!!
        assertEquals("ACTION_START", start.action)
        return Robolectric.buildService(AlarmPopupService::class.java, start).create().startCommand(0, 1)
            .also { idle() }
    }

    private fun notificationOf(service: ServiceController<AlarmPopupService>): Notification =
        shadowOf(service.get()).lastForegroundNotification

    private fun openPopup(intent: Intent): AlarmPopupActivity =
        Robolectric.buildActivity(AlarmPopupActivity::class.java, intent).setup().get().also { idle() }

    private fun openPopup(service: ServiceController<AlarmPopupService>): AlarmPopupActivity =
        openPopup(shadowOf(notificationOf(service).fullScreenIntent).savedIntent)

    /** Polls [condition] while the main looper runs, for the sync's and the media service's background work. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** The launcher's first run and the catalog sync it starts against the API server stand-in: stations stored. */
    private fun syncStations() {
        val splash = LaunchApp.splash().get() as SplashActivity
        LaunchApp.runInitJob(splash)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val start = generateSequence { shadowOf(context).nextStartedService }
            .first { it.component?.className == APISyncService::class.java.name }
        val sync = Robolectric.buildService(APISyncService::class.java, start).create().startCommand(0, 1).get()
        waitFor("catalog synced") { sync.radiosFinished }
    }

    /** Runs the popup's snooze or dismiss request in the service. */
    private fun deliverInterrupt(service: ServiceController<AlarmPopupService>) {
        val interrupt = nextPopupServiceStart()!!
        assertEquals("ACTION_INTERRUPT", interrupt.action)
        service.withIntent(interrupt).startCommand(0, 2)
        idle()
    }

    // The alarm fires, rings in a foreground service and opens the popup with its title.
    @Test
    fun alarmSetAMinuteAheadRingsAndOpensThePopup() {
        val id = setAlarmAMinuteAhead("Wake up")

        val service = fireNextAlarm(1)

        val notification = notificationOf(service)
        assertEquals("Wake up", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        // A one-off alarm is switched off once it has rung.
        assertFalse(get<AlarmDataSource>().getAlarm(id).enabled)
        assertEquals("Wake up", openPopup(service).binding.tvAlarmTitle.text.toString())
    }

    // Snooze arms the alarm again after its interval with the counter raised; at the limit it is not offered.
    @Test
    fun snoozeRearmsAfterItsIntervalUntilTheLimit() {
        setAlarmAMinuteAhead("Snooze once", snooze = Snooze(true, 10, 1))
        val service = fireNextAlarm(1)
        val popup = openPopup(service)

        val pressedAt = System.currentTimeMillis()
        popup.binding.button.performClick()
        deliverInterrupt(service)

        val snoozed = alarmManager.peekNextScheduledAlarm()!!
        assertEquals((pressedAt + TimeUnit.MINUTES.toMillis(10)).toDouble(), snoozed.triggerAtTime.toDouble(), 1000.0)
        assertEquals(1, shadowOf(snoozed.operation).savedIntent.getIntExtra("ARG_SNOOZE_COUNTER", 0))

        val again = fireNextAlarm(10)
        val snoozeLabel = context.getString(R.string.TRANS_ALARM_SNOOZE)
        assertTrue(notificationOf(again).actions.none { it.title == snoozeLabel })
        assertEquals(View.GONE, openPopup(again).binding.button.visibility)
    }

    // Dismiss stops the alarm's sound and asks the media service to play the station chosen for after it.
    @Test
    fun dismissStopsTheSoundAndPlaysTheAfterDismissStation() {
        MyApplication.instance.daoSession!!.radioDao.insert(Radio(4242L, null, "Morning FM", null, false, false, true,
            null, null, 0L))
        setAlarmAMinuteAhead("Radio after", afterDismiss = AlarmAfterDismiss.Enabled(4242L))
        val service = fireNextAlarm(1)

        openPopup(service).binding.linearLayout.performClick()
        deliverInterrupt(service)

        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
        assertFalse(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
        val (command, extras) = media.commands.single()
        assertEquals("COMMAND_PLAY_NEW_ITEM", command)
        assertEquals(4242L, extras!!.getLong("EXTRA_OBJECT_ID"))
        assertEquals("ALARM_AFTER", extras.getString("EXTRA_STATISTICS_OPEN_SOURCE"))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    // A station alarm plays through the media service; its dismiss leaves nothing playing and the session
    // stopped.
    @Test
    fun dismissedStationAlarmLeavesNothingPlaying() {
        syncStations()
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> synchronized(players) { players += shadow } }
        val radio = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MediaService2::class.java),
            radio.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val session = MediaControllerCompat(context, radio.sessionToken!!)
        setAlarmAMinuteAhead("Radio wake", sound = AlarmSound.RadioStation(1L))
        val service = fireNextAlarm(1)
        waitFor("station playing") {
            session.playbackState?.state == PlaybackStateCompat.STATE_PLAYING && synchronized(players) { players.any { it.isReallyPlaying } }
        }

        openPopup(service).binding.linearLayout.performClick()
        deliverInterrupt(service)

        waitFor("session stopped") { session.playbackState?.state == PlaybackStateCompat.STATE_STOPPED }
        assertTrue(synchronized(players) { players.none { it.isReallyPlaying } })
    }

    // A flashlight alarm lights the torch; dismissed while the light is on, the closed popup leaves it off.
    @Test
    fun flashlightIsLeftOffWhenThePopupCloses() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        setAlarmAMinuteAhead("Torch", flashlight = true)
        val service = fireNextAlarm(1)
        val popup = Robolectric.buildActivity(AlarmPopupActivity::class.java,
            shadowOf(notificationOf(service).fullScreenIntent).savedIntent).setup().also { idle() }
        assertTrue(shadowOf(context.getSystemService(CameraManager::class.java)).getTorchMode("0"))

        popup.get().binding.linearLayout.performClick()
        assertTrue(popup.get().isFinishing)
        popup.pause().stop().destroy()

        assertFalse(shadowOf(context.getSystemService(CameraManager::class.java)).getTorchMode("0"))
    }

    // Rule: a flashlight alarm on a device that lists no camera still rings and opens its popup.
    @Test
    fun flashlightAlarmWithoutACameraStillOpensThePopup() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        setAlarmAMinuteAhead("No camera", flashlight = true)
        assertEquals("No camera", openPopup(fireNextAlarm(1)).binding.tvAlarmTitle.text.toString())
    }

    // Rule: the system restarting the killed alarm service hands it no intent, which it takes without a crash.
    @Test
    fun serviceRestartedWithoutAnIntentKeepsRunning() {
        val service: Service = Robolectric.buildService(AlarmPopupService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1))
    }

    // Rule: only the alarm's own dismiss method dismisses it; a tap does not end a shake or maths alarm.
    @Test
    fun shakeAndMathAlarmsAreNotDismissedByATap() {
        for (method in listOf(DismissAction.Shake, DismissAction.MathEquation)) {
            setAlarmAMinuteAhead("No tap", dismiss = method)
            val service = fireNextAlarm(1)
            val popup = openPopup(service)

            popup.binding.linearLayout.performClick()

            assertNull(nextPopupServiceStart())
            assertFalse(popup.isFinishing)
            service.destroy()
        }
    }

    // The detail screen's test button rings the alarm being edited without arming or changing anything.
    @Test
    fun testAlarmFromTheDetailScreenDoesNotReschedule() {
        val main = LaunchApp.toMain().get()
        main.binding.bottomNavigation.selectedItemId = R.id.alarmFragment
        idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        main.findViewById<View>(R.id.fab_add_alarm)!!.performClick()
        idle()
        val detail = navHost.childFragmentManager.primaryNavigationFragment as AlarmDetailFragment
        val armedBefore = alarmManager.scheduledAlarms.size

        detail.binding.btnTest.performClick()
        idle()

        val start = nextPopupServiceStart()!!
        assertTrue(start.getBooleanExtra("ARG_TESTING_MODE", false))
        val service = Robolectric.buildService(AlarmPopupService::class.java, start).create().startCommand(0, 1)
        idle()
        val popup = openPopup(shadowOf(main).nextStartedActivity)
        val tested = getKoin().getScope(ScopeIdHolder.scopeId).get<SingleAlarmController>().alarm!!
        assertEquals(tested.name, notificationOf(service).extras.getString(Notification.EXTRA_TITLE))
        assertEquals(0, notificationOf(service).actions?.size ?: 0)
        assertEquals(tested.name, popup.binding.tvAlarmTitle.text.toString())
        assertEquals(armedBefore, alarmManager.scheduledAlarms.size)
    }

    /** Bound where MediaService2 would be: records the commands its session gets. */
    class RecordingMediaService : MediaBrowserServiceCompat() {
        val commands = mutableListOf<Pair<String, Bundle?>>()

        override fun onCreate() {
            super.onCreate()
            val session = MediaSessionCompat(this, "alarm-test")
            session.setCallback(object : MediaSessionCompat.Callback() {
                override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
                    commands += command to extras
                }
            })
            sessionToken = session.sessionToken
        }

        override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) = BrowserRoot("root", null)

        override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) =
            result.sendResult(mutableListOf())
    }
}
