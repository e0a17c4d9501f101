/*
 * Robolectric test that launches the app, opens the alarm list, follows its permission banner to
 * the permissions screen and taps the overlay card's fix button, which must start the system
 * overlay settings for a result. Rx io work runs inline and computation work waits on a test
 * scheduler that the test advances by hand. Both permissions start denied. Granting them,
 * returning the result and cycling pause and resume must bring navigation back to the alarm list.
 */
package com.garlano.alarm.radio.ui.screens.alarm.permission

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.navigation.findNavController
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import radio.alarm.clock.R
import java.util.concurrent.TimeUnit

/** The alarm reliability screen: fix cards open the system settings; it closes once all is granted. */
@RunWith(RobolectricTestRunner::class)
class AlarmPermissionsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Timed computation work stays queued here until the test advances this clock, so the test
     * controls when delayed steps run.
     */
    private val computation = TestScheduler()

    @Before
    fun setUp() {
        // Trampoline runs io work at once on the calling thread, so results are ready when the
        // main looper idles.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { computation }
        // Bind requests for MediaService2 fail here, so the app runs without that media service
        // connected.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService2::class.java))
        // Starting denied makes the alarm list show the permission banner that the test clicks.
        grant(false)
    }

    @After
    fun tearDown() {
        // Handlers are cleared and Koin is stopped so the next test can launch the app from
        // scratch.
        RxJavaPlugins.reset()
        stopKoin()
    }

    private fun grant(granted: Boolean) {
        ShadowSettings.setCanDrawOverlays(granted)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, granted)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun screenClosesOnceBothPermissionsAreGranted() {
        val controller = LaunchApp.toMain()
        val main = controller.get()
        main.binding.bottomNavigation.selectedItemId = R.id.alarmFragment
        idle()
        val nav = main.findNavController(R.id.nav_host_container)
        // The alarm list's banner leads to the screen.
        main.findViewById<View>(R.id.permission_container)!!.performClick()
        idle()
        assertEquals(R.id.alarmPermissionsFragment, nav.currentDestination!!.id)

        main.findViewById<View>(R.id.overlay_permission)!!.findViewById<View>(R.id.btn_fix_now)!!.performClick()
        idle()
        // The fix card starts the settings screen for a result, so the test reads it from the
        // for-result queue.
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)

        // The user grants both in the system settings and comes back.
        grant(true)
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        // The pause and resume cycle stands in for coming back from settings; advancing 100 ms
        // then lets delayed computation work run before the looper idles.
        controller.pause().resume()
        computation.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        idle()

        assertEquals(R.id.alarmFragment, nav.currentDestination!!.id)
    }
}
