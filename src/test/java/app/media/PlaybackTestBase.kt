/*
 * Drives each test from the app's real start up to a playing stream, then exposes the playback
 * state for assertions. setUpPlayback resets the API server and installs DeviceMediaPlayer, and it
 * records every MediaPlayer created from then on. startApp runs the init job for a splash, waits
 * for the catalog sync, and makes the media service bindable. It then builds MainActivity from the
 * intent the splash started. main, serviceController, service and session are only usable after
 * startApp, and session is lazy, so it binds to the service of the first startApp in the test.
 */
package app.media

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.media.audiofx.Equalizer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.audio.equalizer.EqualizerController
import app.media.service.MediaService2Presenter
import app.player.radio.RadioPlayerController
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.garlano.alarm.radio.services.AppInitService
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import radio.alarm.clock.R
import server.ApiServer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The playback jobs from the app's start: SplashActivity, its init job and the catalog sync against the API server
 * stand-in, then MainActivity with its radio tab and mini player, and the media service bound as the system binds it.
 * Streams are served on 127.0.0.1 and played by ShadowMediaPlayer as the device would (DeviceMediaPlayer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemMediaSession::class, SystemMediaController::class, SystemTransportControls::class])
abstract class PlaybackTestBase {

    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Set by startApp; reading service before then throws because the lateinit property is still
     * unset.
     */
    protected lateinit var serviceController: ServiceController<MediaService2>
    protected val service: MediaService2 get() = serviceController.get()
    protected lateinit var main: MainActivity
    /**
     * Filled by the create listener from setUpPlayback and cleared at the start of each test, so
     * it lists only this test's players.
     */
    protected val players = mutableListOf<android.media.MediaPlayer>()

    @Before
    fun setUpPlayback() {
        ApiServer.reset()
        DeviceMediaPlayer.install()
        players.clear()
        ShadowMediaPlayer.setCreateListener { player, _ -> synchronized(players) { players += player } }
    }

    /**
     * Koin's context is global to the JVM, and stopping it here means a later start in the same
     * JVM does not find one already running.
     */
    @After
    fun tearDownPlayback() {
        stopKoin()
    }

    /** Splash, its init job and the sync it starts; the media service; then the MainActivity Splash opened. */
    protected fun startApp(splash: SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()): MainActivity {
        // The init job's result goes to this splash through a receiver that posts on the main
        // looper and holds the splash only weakly.
        val work = Intent().putExtra(
            "com.garlano.alarm.radio.services.extra.RESULT_RECEIVER",
            SplashActivity.MyResultReceiver(Handler(Looper.getMainLooper()), WeakReference(splash))
        )
        // onHandleWork runs here on the test thread, so the init job has finished before the
        // looper is advanced.
        Robolectric.buildService(AppInitService::class.java).create().get().onHandleWork(work)
        // Two seconds of looper time let the receiver's posts and any delayed splash work run, and
        // by then the splash has started MainActivity and the sync service.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val mainIntent = shadowOf(splash).nextStartedActivity
        // The next started service is the sync request, built with its own intent and started once
        // (flags 0, start id 1).
        val sync = Robolectric.buildService(APISyncService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        // The sync works off the main thread, so this polls for up to 40 s of real time.
        waitFor("catalog synced", 40_000) { sync.radiosFinished && sync.statsFinished }

        serviceController = Robolectric.buildService(MediaService2::class.java).create()
        // Any bindService for MediaService2 now receives the binder the service itself returns for
        // a media browser, as the system would deliver it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // Picasso's own provider is not merged into the test manifest: the app's instance, made once per sandbox.
        try {
            // Setting the singleton twice throws IllegalStateException; a later test in the same
            // sandbox finds it already set and goes on.
            Picasso.setSingletonInstance(Picasso.Builder(app).build())
        } catch (alreadySet: IllegalStateException) {
        }
        main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        idle()
        return main
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each turn advances looper time by 100 ms and sleeps 20 ms of real time for background
     * threads. With the default 10_000 ms that is at most about 500 turns, so up to 50 s of looper
     * time can pass. The final check runs the condition once more, so a condition met at the
     * deadline still passes.
     */
    protected fun waitFor(what: String, millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** Opens the radio tab and taps the station's row. */
    protected fun tapStation(name: String) {
        main.findViewById<View>(R.id.radioFragment)!!.performClick()
        // scrollLists always returns false, so each failed poll only scrolls every shown list 100
        // px further before the next search.
        waitFor("$name listed") { findText(main.window.decorView, name) != null || scrollLists(main.window.decorView) }
        var row: View = findText(main.window.decorView, name)!!
        // Climbs from the matching text to the list's direct child, the row's item view. If no
        // ancestor is a RecyclerView, the cast fails once the parent is no longer a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle()
    }

    /** Scrolls each shown list down a little, to bring rows below the fold into view; false, for waitFor. */
    private fun scrollLists(view: View): Boolean {
        if (view is RecyclerView && view.isShown) view.scrollBy(0, 100)
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollLists(view.getChildAt(i))
        return false
    }

    /**
     * Depth-first in child order: returns the first shown TextView whose whole text equals the
     * given text exactly.
     */
    protected fun findText(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The app's side of the media session, as any controller (lock screen, headset) sees it. */
    protected val session: MediaControllerCompat by lazy { MediaControllerCompat(app, service.sessionToken!!) }

    /**
     * STATE_NONE stands in until the session has published any playback state.
     */
    protected fun sessionState(): Int = session.playbackState?.state ?: PlaybackStateCompat.STATE_NONE

    protected fun sessionTitle(): String? = session.metadata?.getText(MediaMetadataCompat.METADATA_KEY_TITLE)?.toString()

    /**
     * The source must equal the URL exactly, query included: streams/12 with "?sid=1" does not
     * match streams/12 alone.
     */
    protected fun playing(url: String) = players.any { shadowOf(it).isReallyPlaying && sourceOf(it) == url }

    protected fun sourceOf(player: android.media.MediaPlayer): String? = shadowOf(player).dataSource?.let { sourceField.get(it) as String }

    /**
     * The path is appended to the property's value as it stands; no separator is added.
     */
    protected fun streamUrl(path: String) = System.getProperty(ApiServer.SERVER_PROPERTY) + path

    protected fun notification(): Notification? = shadowOf(service).lastForegroundNotification

    protected fun miniPlayer(id: Int): View = main.findViewById<View>(id)!!

    /**
     * Compares by the resource id the button's drawable was inflated from, for checks against
     * R.drawable values.
     */
    protected fun iconOf(id: Int): Int = shadowOf((miniPlayer(id) as ImageButton).drawable).createdFromResId

    protected fun navController() = Navigation.findNavController(main, R.id.nav_host_container)

    /** The equalizer on the audio session of the service's player (nothing public shows it). */
    protected fun serviceEqualizer(): Equalizer {
        // Reads the private presenter field, then the controller's delegate field on the
        // presenter's nativePlayer. A renamed field, or a delegate that is not an
        // EqualizerController, makes this throw.
        val presenter = MediaService2::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(service) as MediaService2Presenter
        val delegate = RadioPlayerController::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        return (delegate.get(presenter.nativePlayer) as EqualizerController).equalizer!!
    }
}

/**
 * Robolectric's DataSource keeps its source string in a private field; sourceOf reads it the same
 * way DeviceMediaPlayer does.
 */
private val sourceField = org.robolectric.shadows.util.DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
