package com.garlano.alarm.radio.ui.screens.sleeptimer

import android.app.Notification
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.alarm.manager.SleepTimer
import app.media.PlaybackTestBase
import app.sleep.model.SleepTimerTarget
import app.sleeptimer.detail.sound.RelaxSoundsFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.delete.SleepTimerDeleteFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.SleepTimerDetailFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.detail.sound.SleepTimerDetailSoundFragment
import com.garlano.alarm.radio.ui.screens.sleeptimer.popup.SleepTimerPopupActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import radio.alarm.clock.R
import java.util.concurrent.TimeUnit

/**
 * The sleep-timer jobs from the app's start (splash, init, main screen with the media service bound), then the
 * sleep-timer tab of the bottom bar.
 */
class SleepTimerTest : PlaybackTestBase() {

    /** Drives a started timer's countdown and fade-out, which run on the computation scheduler. */
    private val clock = TestScheduler()

    @Before
    fun openSleepTimerTab() {
        startApp()
        main.findViewById<View>(R.id.sleepTimerFragment)!!.performClick()
        waitFor("timers listed") { current<Fragment>() is SleepTimerFragment && listFragment().binding.rvTimers.adapter!!.itemCount > 0 }
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    // The list shows the first-run timer, and two timers created with the
    // detail screen, each named before its duration is set, are listed with their names and durations.
    @Test
    fun createdTimersAreListedWithTheirDurations() {
        val defaultName = main.getString(R.string.TRANS_BOTTOM_NAV_SLEEP_TIMER)
        assertEquals(listOf("00:30:00" to defaultName), rows())

        createTimer("Nap", hours = 1, minutes = 15, seconds = 0)
        createTimer("Short", hours = 0, minutes = 0, seconds = 45)

        assertEquals(listOf("00:30:00" to defaultName, "01:15:00" to "Nap", "00:00:45" to "Short"), rows())
    }

    // A zero duration is refused with its message, the screen stays open and nothing is stored.
    @Test
    fun zeroDurationIsRefused() {
        val detail = openNewTimer()
        pick(detail.binding.durationMinutes, 0)
        detail.binding.btnSave.performClick()
        waitFor("refused") { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(main.getString(R.string.TRANS_SLEEP_TIMER_DURATION_ZERO), ShadowToast.getTextOfLatestToast())
        assertTrue(current<Fragment>() is SleepTimerDetailFragment)
        assertEquals(1, sleepTimer().dataSource.getAlarms().size)
    }

    // The sound picker's relax tab sets the timer's sound, which is saved with it.
    @Test
    fun soundPickerSetsTheTimersSound() {
        row(0).itemView.performClick()
        waitFor("timer loaded") { (current<Fragment>() as? SleepTimerDetailFragment)?.binding?.svDetailContent?.visibility == View.VISIBLE }
        current<SleepTimerDetailFragment>().binding.sound.performClick()
        idle()
        val picker = current<SleepTimerDetailSoundFragment>()
        picker.requireView().findViewById<ViewPager>(R.id.tabs_pager)!!.currentItem = 1
        idle()
        val relax = picker.childFragmentManager.fragments.filterIsInstance<RelaxSoundsFragment>().single()
        waitFor("relax sounds listed") { (relax.adapter?.itemCount ?: 0) > 0 }
        val relaxName = relax.adapter!!.items[0].name
        layout(relax.binding.rvItems)
        relax.binding.rvItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val toolbar = picker.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()

        val detail = current<SleepTimerDetailFragment>()
        assertTrue(detail.binding.soundPreference.summary.toString().endsWith(relaxName))
        detail.binding.btnSave.performClick()
        waitFor("saved") { current<Fragment>() is SleepTimerFragment }
        assertTrue(sleepTimer().dataSource.getAlarms()[0].type is SleepTimerTarget.RelaxSound)
    }

    // A started timer plays at its volume, in tenths of the volume its media session reports.
    @Test
    fun startedTimerPlaysAtItsVolume() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        startTimer(duration = 30 * 60L, volume = 4)

        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    // A started timer plays its sound and counts down in its notification as the clock advances; it pauses
    // (keeping its time and volume) and resumes from the notification's commands, then fades the volume one step
    // every 3 minutes, and stops its sound at zero.
    @Test
    fun startedTimerCountsDownPausesFadesAndStops() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        startTimer(duration = 7 * 60L)
        val volume = audio.getStreamVolume(AudioManager.STREAM_ALARM)

        assertEquals("00:07:00", notificationTime())
        assertTrue(sleepSoundPlaying())
        tick(60)
        assertEquals("00:06:00", notificationTime())

        sendCommand("COMMAND_PAUSE_SLEEP_TIMER")
        tick(3 * 60)
        assertEquals(360L, sleepTimer().dataSource.getAlarm(0).timeLeft)
        assertEquals("00:06:00", notificationTime())
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        sendCommand("COMMAND_START_SLEEP_TIMER")
        waitFor("sound resumed") { sleepSoundPlaying() }
        tick(60)
        assertEquals("00:05:00", notificationTime())

        tick(2 * 60)
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_ALARM))

        tick(3 * 60)
        assertFalse(sleepSoundPlaying())
        assertNull(sleepNotification())
        assertNull(sleepTimer().sleepTimerAlarmId)
    }

    // Reset restores the full time of a timer that has run.
    @Test
    fun resetRestoresTheFullTime() {
        startTimer(duration = 30 * 60L)
        tick(90)
        sendCommand("COMMAND_PAUSE_SLEEP_TIMER")
        reopenList()
        assertEquals("00:28:30", rows()[0].first)

        val reset = row(0).itemView.findViewById<View>(R.id.ib_reset)!!
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        waitFor("reset shown") { rows()[0].first == "00:30:00" }
        assertEquals(30 * 60L, sleepTimer().dataSource.getAlarm(0).timeLeft)
    }

    // Deleting a running timer stops it (sound, countdown, notification), then deletes it.
    @Test
    fun deletingARunningTimerStopsIt() {
        startTimer(duration = 30 * 60L)
        reopenList()
        row(0).itemView.performLongClick()
        idle()
        val delete = current<SleepTimerDeleteFragment>()
        waitFor("timers listed for deletion") { delete.adapter!!.itemCount == 1 }
        layout(delete.binding.rvTimers)
        delete.binding.rvTimers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ib_delete)!!.performClick()
        idle()
        delete.binding.tbDeleteToolbar.menu.performIdentifierAction(R.id.item_alarm_delete_confirm, 0)
        idle()

        assertTrue(sleepTimer().dataSource.getAlarms().isEmpty())
        assertNull(sleepTimer().sleepTimerAlarmId)
        assertFalse(sleepTimer().countdownTimer.isRunning)
        assertFalse(sleepSoundPlaying())
        assertNull(sleepNotification())
        waitFor("list emptied") { current<Fragment>() is SleepTimerFragment && listFragment().adapter!!.timers.isEmpty() }
    }

    // Confirming the delete screen with nothing marked goes back to the list with every timer kept.
    @Test
    fun confirmingADeleteWithNothingMarkedKeepsEveryTimer() {
        val before = sleepTimer().dataSource.getAlarms()
        row(0).itemView.performLongClick()
        idle()
        val delete = current<SleepTimerDeleteFragment>()
        waitFor("timers listed for deletion") { delete.adapter!!.itemCount == 1 }
        delete.binding.tbDeleteToolbar.menu.performIdentifierAction(R.id.item_alarm_delete_confirm, 0)
        idle()

        assertEquals(before, sleepTimer().dataSource.getAlarms())
        waitFor("back on the list") { current<Fragment>() is SleepTimerFragment && rows().size == 1 }
    }

    // ---- helpers ----

    private object Koin : KoinComponent

    private fun sleepTimer(): SleepTimer = Koin.get()

    private fun tick(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        idle()
    }

    private fun navHost() = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T = navHost().childFragmentManager.primaryNavigationFragment as T

    private fun listFragment() = current<SleepTimerFragment>()

    private fun layout(list: RecyclerView) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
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

    /** Turns a picker as a user does: its listener hears the change. */
    private fun pick(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
    }

    private fun openNewTimer(): SleepTimerDetailFragment {
        listFragment().binding.fabAddTimer.performClick()
        waitFor("new timer loaded") { (current<Fragment>() as? SleepTimerDetailFragment)?.binding?.svDetailContent?.visibility == View.VISIBLE }
        return current()
    }

    private fun createTimer(name: String, hours: Int, minutes: Int, seconds: Int) {
        val detail = openNewTimer()
        detail.binding.name.setText(name)
        pick(detail.binding.durationHours, hours)
        pick(detail.binding.durationMinutes, minutes)
        pick(detail.binding.durationSeconds, seconds)
        detail.binding.btnSave.performClick()
        waitFor("back on the list with $name") {
            current<Fragment>() is SleepTimerFragment && listFragment().adapter?.timers?.any { it.name == name } == true
        }
    }

    private fun reopenList() {
        main.findViewById<View>(R.id.radioFragment)!!.performClick()
        idle()
        main.findViewById<View>(R.id.sleepTimerFragment)!!.performClick()
        waitFor("timers listed") { current<Fragment>() is SleepTimerFragment && listFragment().adapter!!.timers.isNotEmpty() }
    }

    /**
     * Gives the first-run timer a relax sound, [duration] seconds, [volume] (0 to 10) and fade-out, then starts it
     * from the list as a user does: Play, then Start in the popup.
     */
    private fun startTimer(duration: Long, volume: Int = 6) {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val stored = sleepTimer().dataSource.getAlarms()[0]
        sleepTimer().dataSource.saveAlarm(
            stored.copy(type = SleepTimerTarget.RelaxSound(0), duration = duration, timeLeft = duration, volume = volume, volumeFadeOut = true)
        )
        reopenList()

        row(0).itemView.findViewById<View>(R.id.ib_start)!!.performClick()
        idle()
        val popup = Robolectric.buildActivity(SleepTimerPopupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("popup shows the timer") { popup.binding.btnStart.isEnabled }
        assertEquals(stored.name, popup.binding.tvName.text.toString())
        popup.binding.btnStart.performClick()
        idle()
        assertTrue(popup.isFinishing)
        waitFor("sound playing") { sleepSoundPlaying() }
        tick(0)
    }

    /** A relax sound plays from the app's assets, not from a stream. */
    private fun sleepSoundPlaying() = synchronized(players) { players.toList() }.any {
        sourceOf(it)?.startsWith("http") == false && runCatching { shadowOf(it).isReallyPlaying }.getOrDefault(false)
    }

    private fun sendCommand(command: String) {
        main.sendBroadcast(Intent("INTENT_SLEEP_TIMER").putExtra("CMD", command).setPackage(main.packageName))
        idle()
    }

    private fun sleepNotification(): Notification? =
        notification()?.takeIf { shadowOf(service).isForegroundStopped.not() && it.contentView?.layoutId == R.layout.notification_sleep_timer }

    /** The time left that the sleep-timer notification shows. */
    private fun notificationTime(): String {
        val view = sleepNotification()!!.contentView.apply(RuntimeEnvironment.getApplication(), null)
        return view.findViewById<TextView>(R.id.tv_subtitle)!!.text.toString()
    }
}
