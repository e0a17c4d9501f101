package com.garlano.alarm.radio.ui.screens.sleeptimer

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.alarm.manager.SleepTimer
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.popup.SleepTimerPopupActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import radio.alarm.clock.R
import java.util.concurrent.TimeUnit

/**
 * The sleep-timer jobs from the app's start: SplashActivity -> MainActivity -> the sleep-timer tab.
 */
@RunWith(RobolectricTestRunner::class)
class SleepTimerTest {

    /** Drives the countdown and the fade-out, which run on the computation scheduler. */
    private val clock = TestScheduler()

    private lateinit var main: MainActivity

    @Before
    fun startApp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Any sound the players are given plays for ten minutes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }

        main = LaunchApp.toMain().get()
        main.binding.bottomNavigation.selectedItemId = R.id.sleepTimerFragment
        idle()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        stopKoin()
    }

    // J28 + J29 + J32's first-run timer: the list shows the default timer, and two timers created with the
    // detail screen are listed with their durations.
    @Test
    fun createdTimersAreListedWithTheirDurations() {
        assertEquals(listOf("00:30:00"), rows().map { it.first })
        assertEquals(main.getString(R.string.TRANS_BOTTOM_NAV_SLEEP_TIMER), rows()[0].second)

        createTimer("Nap", hours = 1, minutes = 15, seconds = 0)
        createTimer("Short", hours = 0, minutes = 0, seconds = 45)

        assertEquals(
            listOf("00:30:00" to main.getString(R.string.TRANS_BOTTOM_NAV_SLEEP_TIMER), "01:15:00" to "Nap", "00:00:45" to "Short"),
            rows()
        )
    }

    // J29: a zero duration is refused with its message, and the screen stays open.
    @Test
    fun zeroDurationIsRefused() {
        listFragment().binding.fabAddTimer.performClick()
        idle()
        val detail = current<SleepTimerDetailFragment>()
        pick(detail.binding.durationMinutes, 0)
        detail.binding.btnSave.performClick()
        idle()

        assertEquals(main.getString(R.string.TRANS_SLEEP_TIMER_DURATION_ZERO), ShadowToast.getTextOfLatestToast())
        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is SleepTimerDetailFragment)
        assertEquals(1, sleepTimer().dataSource.getAlarms().size)
    }

    // J30: the sound picker's relax tab sets the timer's sound, which is saved with it.
    @Test
    fun soundPickerSetsTheTimersSound() {
        row(0).itemView.performClick()
        idle()
        val detail = current<SleepTimerDetailFragment>()
        detail.binding.sound.performClick()
        idle()
        val picker = current<SleepTimerDetailSoundFragment>()
        picker.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.tabs_pager)!!.currentItem = 1
        idle()
        val relaxList = picker.childFragmentManager.fragments
            .first { it is app.sleeptimer.detail.sound.RelaxSoundsFragment } as app.sleeptimer.detail.sound.RelaxSoundsFragment
        layout(relaxList.binding.rvItems)
        val relaxName = relaxList.adapter!!.items[0].name
        relaxList.binding.rvItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val toolbar = picker.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() // back
        idle()

        val back = current<SleepTimerDetailFragment>()
        assertTrue(back.binding.soundPreference.summary.toString().endsWith(relaxName))
        back.binding.btnSave.performClick()
        idle()
        assertTrue(sleepTimer().dataSource.getAlarms()[0].type is SleepTimerTarget.RelaxSound)
    }

    // J31: a started timer plays its sound and counts down in its notification as the clock advances; it
    // pauses and resumes from the notification, fades the volume every 3 minutes, and stops its sound at zero.
    @Test
    fun startedTimerCountsDownPausesFadesAndStops() {
        val service = startTimer(SleepTimerTarget.RelaxSound(0), duration = 7 * 60L)
        val audio = main.getSystemService(AudioManager::class.java)!!
        val volumeAtStart = audio.getStreamVolume(AudioManager.STREAM_ALARM)

        assertEquals("00:07:00", notificationTime())
        assertTrue(service.sleepPlayer().isPlaying)
        tick(60)
        assertEquals("00:06:00", notificationTime())

        sendCommand(MediaService2.COMMAND_PAUSE_SLEEP_TIMER)
        tick(60)
        assertEquals(360L, sleepTimer().dataSource.getAlarm(0).timeLeft)
        sendCommand(MediaService2.COMMAND_START_SLEEP_TIMER)
        tick(60)
        assertEquals("00:05:00", notificationTime())

        tick(2 * 60)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_ALARM) < volumeAtStart)

        tick(3 * 60)
        assertFalse(service.sleepPlayer().isPlaying)
        assertNull(notification())
        assertNull(sleepTimer().sleepTimerAlarmId)
    }

    // J28: reset restores the full time of a timer that has run.
    @Test
    fun resetRestoresTheFullTime() {
        startTimer(SleepTimerTarget.RelaxSound(0), duration = 30 * 60L)
        tick(90)
        sendCommand(MediaService2.COMMAND_PAUSE_SLEEP_TIMER)
        reopenList()
        assertEquals("00:28:30", rows()[0].first)

        val row = row(0).itemView
        val reset = row.findViewById<View>(R.id.ib_reset)!!
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        idle()

        assertEquals("00:30:00", rows()[0].first)
        assertEquals(30 * 60L, sleepTimer().dataSource.getAlarm(0).timeLeft)
    }

    // J32: deleting a running timer stops it (sound, countdown, notification), then deletes it.
    @Test
    fun deletingARunningTimerStopsIt() {
        val service = startTimer(SleepTimerTarget.RelaxSound(0), duration = 30 * 60L)
        reopenList()
        row(0).itemView.performLongClick()
        idle()
        val delete = current<SleepTimerDeleteFragment>()
        layout(delete.binding.rvTimers)
        delete.binding.rvTimers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ib_delete)!!.performClick()
        idle()
        delete.binding.tbDeleteToolbar.menu.performIdentifierAction(R.id.item_alarm_delete_confirm, 0)
        idle()

        assertTrue(sleepTimer().dataSource.getAlarms().isEmpty())
        assertNull(sleepTimer().sleepTimerAlarmId)
        assertFalse(sleepTimer().countdownTimer.isRunning)
        assertFalse(service.sleepPlayer().isPlaying)
        assertNull(notification())
        assertTrue(current<SleepTimerFragment>().adapter!!.timers.isEmpty())
    }

    // ---- helpers ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tick(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        idle()
    }

    private fun sleepTimer(): SleepTimer = Koin.get()

    private object Koin : KoinComponent

    private fun navHost() = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    private inline fun <reified T : Fragment> current(): T = navHost().childFragmentManager.primaryNavigationFragment as T

    private fun listFragment() = current<SleepTimerFragment>()

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun row(position: Int): RecyclerView.ViewHolder {
        val list = listFragment().binding.rvTimers
        layout(list)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The rows as shown: (time left, name). */
    private fun rows(): List<Pair<String, String>> {
        val list = listFragment().binding.rvTimers
        layout(list)
        return (0 until list.adapter!!.itemCount).map {
            val item = list.findViewHolderForAdapterPosition(it)!!.itemView
            item.findViewById<TextView>(R.id.tv_duration)!!.text.toString() to item.findViewById<TextView>(R.id.tv_name)!!.text.toString()
        }
    }

    /** Turns a picker as a user would: its listener hears the change. */
    private fun pick(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
    }

    private fun createTimer(name: String, hours: Int, minutes: Int, seconds: Int) {
        listFragment().binding.fabAddTimer.performClick()
        idle()
        val detail = current<SleepTimerDetailFragment>()
        detail.binding.name.setText(name)
        pick(detail.binding.durationHours, hours)
        pick(detail.binding.durationMinutes, minutes)
        pick(detail.binding.durationSeconds, seconds)
        detail.binding.btnSave.performClick()
        idle()
        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is SleepTimerFragment)
    }

    private fun reopenList() {
        main.binding.bottomNavigation.selectedItemId = R.id.radioFragment
        idle()
        main.binding.bottomNavigation.selectedItemId = R.id.sleepTimerFragment
        idle()
    }

    /**
     * Gives the first-run timer [target] and [duration] seconds, then starts it from the list as a user does:
     * Play, then Start in the popup. The media service is the one the main screen's browser connects to.
     */
    private fun startTimer(target: SleepTimerTarget, duration: Long): MediaService2 {
        val stored = sleepTimer().dataSource.getAlarms()[0]
        sleepTimer().dataSource.saveAlarm(stored.copy(type = target, duration = duration, timeLeft = duration, volumeFadeOut = true))
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        reopenList()

        row(0).itemView.findViewById<View>(R.id.ib_start)!!.performClick()
        idle()
        val popupIntent = shadowOf(main).nextStartedActivity
        val popup = Robolectric.buildActivity(SleepTimerPopupActivity::class.java, popupIntent).setup().get()
        idle()
        assertEquals(stored.name, popup.binding.tvName.text.toString())
        popup.binding.btnStart.performClick()
        idle()
        assertTrue(popup.isFinishing)
        // The sound starts on the media service's background thread.
        val until = System.currentTimeMillis() + 5000
        while (!service.sleepPlayer().isPlaying && System.currentTimeMillis() < until) Thread.sleep(20)
        clock.triggerActions()
        idle()
        return service
    }

    private fun sendCommand(command: String) {
        main.sendBroadcast(
            Intent(MediaService2.SLEEP_TIMER_BROADCAST_INTENT)
                .putExtra(MediaService2.KEY_SLEEP_TIMER_COMMAND, command)
                .setPackage(main.packageName)
        )
        idle()
    }

    private fun notification(): Notification? {
        val manager = main.getSystemService(NotificationManager::class.java)!!
        return shadowOf(manager).allNotifications.firstOrNull { it.contentView?.layoutId == R.layout.notification_sleep_timer }
    }

    /** The time left that the sleep-timer notification shows. */
    private fun notificationTime(): String {
        val view = notification()!!.contentView.apply(RuntimeEnvironment.getApplication(), null)
        return view.findViewById<TextView>(R.id.tv_subtitle)!!.text.toString()
    }

    private fun MediaService2.sleepPlayer(): android.media.MediaPlayer {
        val presenter = MediaService2::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(this)
        val lazy = presenter.javaClass.getDeclaredField("sleepTimerLocalPlayer").apply { isAccessible = true }.get(presenter)
        return (lazy as app.player.radio.LazyMediaPlayer).player
    }
}
