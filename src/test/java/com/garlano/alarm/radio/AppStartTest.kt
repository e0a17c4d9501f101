/*
 * Robolectric tests of the app's start from the launcher activity to MainActivity. LaunchApp plays
 * the system's part: it creates the providers, runs the queued first-run job and binds the media
 * service. The tests check the main screen's tabs and start destination, the splash's two
 * conditions for moving on, and that repeating the first-run job adds nothing.
 */
package com.garlano.alarm.radio

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.alarm.repository.AlarmDataSource
import app.alarm.repository.AlarmReader
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import radio.alarm.clock.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Launcher -> splash -> first-run init -> the main screen with its four tabs. */
    @Test
    fun launcherReachesMainScreenWithFourTabs() {
        val main = LaunchApp.toMain().get()
        val menu = main.binding.bottomNavigation.menu
        assertEquals(
            listOf(R.id.alarmFragment, R.id.radioFragment, R.id.sleepTimerFragment, R.id.settings),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertEquals(R.id.alarmFragment, host.navController.currentDestination?.id)
    }

    /** The splash opens the main screen only once both the init result and the 2 s have come. */
    @Test
    fun splashWaitsForInitAndDelay() {
        val splash = LaunchApp.splash().get() as SplashActivity
        // Three seconds is past the splash's 2 s delay, so only the missing init result holds it
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull("no init result yet", shadowOf(splash).nextStartedActivity)

        // runInitJob idles the main looper itself, so with the delay already passed the splash
        // starts MainActivity at once.
        LaunchApp.runInitJob(splash)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
    }

    /** A second start finds the alarms and the sleep timer of the first and adds none. */
    @Test
    fun firstRunDefaultsAreCreatedOnce() {
        val splash = LaunchApp.splash().get() as SplashActivity
        LaunchApp.runInitJob(splash)
        val alarms: AlarmDataSource = MyApplication.instance.get()
        val timers: AlarmReader = MyApplication.instance.get()
        // The first run stores two alarms and one sleep timer.
        assertEquals(2, alarms.getAllAlarms().size)
        assertEquals(1, timers.getAlarms().size)

        // Running the same job again on the same storage must find them and add nothing.
        LaunchApp.runInitJob(splash)
        assertEquals(2, alarms.getAllAlarms().size)
        assertEquals(1, timers.getAlarms().size)
    }
}
