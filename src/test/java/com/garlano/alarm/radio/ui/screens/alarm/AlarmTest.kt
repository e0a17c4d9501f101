package com.garlano.alarm.radio.ui.screens.alarm

import android.Manifest
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.alarm.dismiss.AlarmAfterDismiss
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.alarm.manager.AlarmController
import app.alarm.repository.AlarmDataSource
import app.radio.usecase.FallbackRingtoneUseCase
import app.ringtone.model.SystemRingtoneData
import com.garlano.alarm.radio.framework.system.BootReceiver
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailAdvancedFragment
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import com.garlano.alarm.radio.ui.screens.alarm.detail.sound.AlarmDetailSoundFragment
import com.garlano.alarm.radio.ui.screens.alarm.detail.stationdismiss.AlarmDetailStationDismissFragment
import app.alarm.detail.snooze.SnoozeDialogFragment
import alarm.detail.sound.DeviceSongsFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.media.PlaybackTestBase
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import radio.alarm.clock.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The alarm jobs from the app's start: SplashActivity -> MainActivity -> the alarms tab, where the first-run
 * alarms are listed; alarms are created, edited, switched, deleted and given sounds through the screens, and
 * AlarmManager (Robolectric's shadow) is the device they are armed on.
 */
class AlarmTest : PlaybackTestBase(), KoinComponent {

    private val context: Context get() = app

    @Before
    fun openAlarmsTab() {
        // The reliability permissions are granted, so saving goes back to the list.
        ShadowSettings.setCanDrawOverlays(true)
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        shadowOf(context.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(context.packageName, true)
        MediaProvider.register()
        startApp()
        // The screens' loads on the io scheduler run at once, as on an idle device.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        main.binding.bottomNavigation.selectedItemId = R.id.alarmFragment
        idle()
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    // The first-run alarms are listed; two alarms created with different times and weekdays are
    // listed in time order, armed at their next ring, and the next-alarm text names the sooner one.
    @Test
    fun createdAlarmsAreListedInOrderAndArmed() {
        assertEquals(listOf("7:00" to "Workdays", "10:00" to "Weekends"), rows())
        assertTrue(armed().isEmpty())

        createAlarm(hour = 6, minute = 30, days = setOf("Tuesday"))
        createAlarm(hour = 8, minute = 15, days = setOf("Saturday", "Sunday"))

        assertEquals(listOf("6:30", "7:00", "8:15", "10:00"), rows().map { it.first })
        val stored = stored()
        val early = stored.single { it.timeParameters.hour == 6 }
        val late = stored.single { it.timeParameters.hour == 8 }
        assertRingsAt(armed().getValue(early.id!!), 6, 30, setOf(Calendar.TUESDAY))
        assertRingsAt(armed().getValue(late.id!!), 8, 15, setOf(Calendar.SATURDAY, Calendar.SUNDAY))
        val soonest = armed().values.minOrNull()!!
        assertEquals(main.getString(R.string.alarm_next_format, dayAndTime(soonest)), listFragment().binding.tvNextAlarm.text.toString())
    }

    // Editing an alarm's time re-arms it at the new time.
    @Test
    fun editingChangesTheSchedule() {
        createAlarm(hour = 6, minute = 30, days = setOf("Monday"))
        val id = stored().single { it.timeParameters.hour == 6 }.id!!

        openRow(rows().indexOfFirst { it.first == "6:30" })
        val detail = current<AlarmDetailFragment>()
        detail.binding.timePickerPreference.timePicker.hour = 9
        detail.binding.timePickerPreference.timePicker.minute = 45
        detail.binding.btnSave.performClick()
        idle()

        assertTrue(rows().any { it.first == "9:45" })
        assertRingsAt(armed().getValue(id), 9, 45, setOf(Calendar.MONDAY))
    }

    // The switch disables an alarm, which cancels it; switching it on arms it again.
    @Test
    fun disablingCancelsTheAlarm() {
        createAlarm(hour = 5, minute = 0, days = setOf("Friday"))
        val id = stored().single { it.timeParameters.hour == 5 }.id!!
        assertTrue(id in armed())

        switchOf(rows().indexOfFirst { it.first == "5:00" }).performClick()
        idle()
        assertFalse(id in armed())
        assertFalse(dataSource().getAlarm(id).enabled)

        switchOf(rows().indexOfFirst { it.first == "5:00" }).performClick()
        idle()
        assertRingsAt(armed().getValue(id), 5, 0, setOf(Calendar.FRIDAY))
    }

    // Rule: an alarm without weekdays rings once: it is armed within a day, and after it rang it is disabled
    // instead of armed again.
    @Test
    fun alarmWithoutWeekdaysRingsOnce() {
        createAlarm(hour = 4, minute = 20, days = emptySet())
        val id = stored().single { it.timeParameters.hour == 4 }.id!!
        val at = armed().getValue(id)
        assertRingsAt(at, 4, 20, null)
        assertTrue(at - System.currentTimeMillis() <= TimeUnit.DAYS.toMillis(1))

        cancelAll()
        controller().rescheduleAlarm(id)
        assertFalse(dataSource().getAlarm(id).enabled)
        assertFalse(id in armed())
    }

    // Marking two alarms on the delete screen and confirming removes them from the list, the store and
    // AlarmManager.
    @Test
    fun deletingTwoAlarmsRemovesThem() {
        createAlarm(hour = 6, minute = 0, days = setOf("Monday"))
        createAlarm(hour = 9, minute = 0, days = setOf("Monday"))
        val ids = stored().filter { it.timeParameters.hour == 6 || it.timeParameters.hour == 9 }.map { it.id!! }

        row(0).itemView.performLongClick()
        idle()
        val delete = current<AlarmDeleteFragment>()
        waitFor("the delete screen lists the alarms") { delete.adapter.itemCount == 4 }
        layout(delete.binding.rvAlarms)
        val times = { (0 until delete.adapter.itemCount).map { delete.adapter.alarms[it].timeParameters.hour } }
        deleteButton(delete, times().indexOf(6)).performClick()
        idle()
        layout(delete.binding.rvAlarms)
        deleteButton(delete, times().indexOf(9)).performClick()
        idle()
        delete.binding.tbDeleteToolbar.menu.performIdentifierAction(R.id.item_alarm_delete_confirm, 0)
        idle()

        assertEquals(listOf("7:00", "10:00"), rows().map { it.first })
        assertTrue(ids.none { it in armed() })
        assertTrue(stored().none { it.id in ids })
    }

    // Confirming the delete screen with nothing marked goes back to the list with every alarm kept.
    @Test
    fun confirmingADeleteWithNothingMarkedKeepsEveryAlarm() {
        val before = stored()
        row(0).itemView.performLongClick()
        idle()
        val delete = current<AlarmDeleteFragment>()
        waitFor("the delete screen lists the alarms") { delete.adapter.itemCount == 2 }
        delete.binding.tbDeleteToolbar.menu.performIdentifierAction(R.id.item_alarm_delete_confirm, 0)
        idle()

        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is AlarmFragment)
        assertEquals(listOf("7:00", "10:00"), rows().map { it.first })
        assertEquals(before, stored())
    }

    // Storage rules: a new alarm takes the id after the highest stored one, and saving an alarm that is not
    // stored fails instead of adding it.
    @Test
    fun storedIdsAndUnknownSaves() {
        val ids = stored().map { it.id!! }
        val created = dataSource().insertAlarm(controller().createAlarm("Extra", AlarmSound.Ringtone2(1)))
        assertEquals(ids.maxOrNull()!! + 1, created)

        val unknown = controller().createAlarm("Unknown", AlarmSound.Ringtone2(1)).copy(id = created + 10)
        assertTrue(runCatching { dataSource().saveAlarm(unknown) }.isFailure)
        assertEquals(ids + created, stored().map { it.id!! })
    }

    // After a reboot BOOT_COMPLETED arms again what is stored and enabled.
    @Test
    fun bootRearmsStoredAlarms() {
        createAlarm(hour = 7, minute = 10, days = setOf("Wednesday"))
        val id = stored().single { it.timeParameters.hour == 7 && it.timeParameters.minute == 10 }.id!!
        val before = armed().getValue(id)
        cancelAll()

        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals(mapOf(id to before), armed())
    }

    // The snooze dialog's interval and count go into the alarm's summary and are saved with it.
    @Test
    fun snoozeDialogSetsTheSnooze() {
        val detail = newAlarm()
        detail.binding.snooze.performClick()
        idle()
        val dialog = detail.childFragmentManager.findFragmentByTag("dialog") as SnoozeDialogFragment
        dialog.binding.snoozeIntervalValue.setText("7")
        dialog.binding.maxSnoozesValue.progress = 4
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(main.getString(R.string.TRANS_ALARM_SNOOZE_SUMMARY_FORMAT, "7", "5"), detail.binding.snooze.summary.toString())
        save(detail)
        val snooze = stored().last().snooze
        assertEquals(7 to 5, snooze.durationMinutes to snooze.maxRepeats)
    }

    // The advanced options (flashlight with the camera permission, fade-in, colour transitions) are saved.
    @Test
    fun advancedOptionsAreSaved() {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val detail = newAlarm()
        detail.binding.advanced.performClick()
        idle()
        val advanced = current<AlarmDetailAdvancedFragment>()
        advanced.binding.flashlightSwitch.performClick()
        advanced.binding.fadeInSwitch.performClick()
        advanced.binding.colorTransitionsSwitch.performClick()
        navigateUp(advanced.binding.toolbar)

        save(current())
        val alarm = stored().last()
        assertEquals(Triple(true, false, true), Triple(alarm.flashlight, alarm.volumeFadeIn, alarm.colorTransitions))
    }

    // The station picked to play after dismiss is shown and saved.
    @Test
    fun afterDismissStationIsSaved() {
        val detail = newAlarm()
        detail.binding.afterDismiss.performClick()
        idle()
        val picker = current<AlarmDetailStationDismissFragment>()
        layout(picker.binding.radioStations)
        val first = picker.binding.radioStations.findViewHolderForAdapterPosition(0)!!.itemView
        val name = first.findViewById<TextView>(R.id.name)!!.text.toString()
        first.performClick()
        idle()
        navigateUp(picker.binding.toolbar)

        val back = current<AlarmDetailFragment>()
        assertEquals(name, back.binding.afterDismiss.summary.toString())
        save(back)
        assertTrue(stored().last().afterDismiss is AlarmAfterDismiss.Enabled)
    }

    // A ringtone, a relax sound and a device song picked in the sound tabs each change the sound summary;
    // the last pick is saved.
    @Test
    fun pickedSoundsChangeTheSummaryAndAreSaved() {
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        newAlarm()

        assertEquals(summary(R.string.TRANS_SOUND_TYPE_RINGTONES, "Morning Bell"), pickSound(1, "Morning Bell"))
        assertEquals(summary(R.string.TRANS_SOUND_TYPE_RELAX_SOUNDS, "Rain"), pickSound(2, "Rain"))
        assertEquals(summary(R.string.TRANS_SOUND_TYPE_DEVICE_SONGS, MediaProvider.SONG_TITLE), pickSound(3, MediaProvider.SONG_TITLE))

        save(current())
        assertEquals(AlarmSound.DeviceSong(MediaProvider.SONG_ID), stored().last().type)
    }

    // Without the storage permission the device-songs tab offers the permission button instead of songs; once the
    // system has denied a request without a rationale (a final denial), the button opens the app's settings.
    @Test
    fun deviceSongsWithoutPermissionShowTheSettingsButton() {
        newAlarm().binding.soundPreference.performClick()
        idle()
        val sounds = current<AlarmDetailSoundFragment>()
        sounds.binding.pager.currentItem = 3
        idle()
        val songs = sounds.childFragmentManager.fragments.filterIsInstance<DeviceSongsFragment>().single()
        assertEquals(View.VISIBLE, songs.binding.songsStorageLayout.visibility)
        assertEquals(View.VISIBLE, songs.binding.emptyButton.visibility)
        assertEquals(0, songs.adapter!!.itemCount)

        songs.binding.emptyButton.performClick()
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(context.getString(R.string.TRANS_BOTTOM_NAV_SETTINGS), songs.binding.emptyButton.text.toString())
        songs.binding.emptyButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    // A fallback ringtone picked in the system picker is stored and read back.
    @Test
    fun pickedFallbackRingtoneIsReadBack() {
        MediaProvider.dataPath = java.io.File.createTempFile("ringtone", ".ogg").absolutePath
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val useCase: FallbackRingtoneUseCase = get()
        val picked = useCase.dataSource.getByUri(MediaProvider.RINGTONE_URI)!!
        useCase.setFallbackRingtone(picked)

        assertEquals(SystemRingtoneData(MediaProvider.RINGTONE_URI, MediaProvider.RINGTONE_TITLE), useCase.getFallbackRingtone())
    }

    // ---- helpers ----

    private fun navHost() = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    private inline fun <reified T : Fragment> current(): T = navHost().childFragmentManager.primaryNavigationFragment as T

    private fun listFragment() = current<AlarmFragment>()

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun row(position: Int): RecyclerView.ViewHolder {
        val list = listFragment().binding.rvAlarms
        layout(list)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The alarm rows as shown: (time, name). */
    private fun rows(): List<Pair<String, String>> {
        val list = listFragment().binding.rvAlarms
        layout(list)
        return (0 until list.adapter!!.itemCount).map {
            val item = list.findViewHolderForAdapterPosition(it)!!.itemView
            item.findViewById<TextView>(R.id.tv_alarm_time)!!.text.toString() to item.findViewById<TextView>(R.id.tv_alarm_description)!!.text.toString()
        }
    }

    private fun openRow(position: Int) {
        row(position).itemView.performClick()
        idle()
    }

    private fun switchOf(position: Int): View = row(position).itemView.findViewById<View>(R.id.cb_alarm_enabled)!!

    private fun deleteButton(delete: AlarmDeleteFragment, position: Int): View =
        delete.binding.rvAlarms.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ib_alarm_delete)!!

    private fun newAlarm(): AlarmDetailFragment {
        listFragment().binding.fabAddAlarm.performClick()
        idle()
        return current()
    }

    private fun save(detail: AlarmDetailFragment) {
        detail.binding.btnSave.performClick()
        idle()
        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is AlarmFragment)
    }

    /** Creates an alarm through the detail screen: the FAB, the time picker, the weekday list, save. */
    private fun createAlarm(hour: Int, minute: Int, days: Set<String>) {
        val detail = newAlarm()
        detail.binding.timePickerPreference.timePicker.hour = hour
        detail.binding.timePickerPreference.timePicker.minute = minute
        detail.binding.weekDays.setCheckedItems(days)
        detail.binding.weekDays.onValueChangedListener!!.invoke()
        save(detail)
    }

    /** Opens the sound screen from the detail screen, picks the sound in the tab, goes back: the sound summary. */
    private fun pickSound(tab: Int, name: String): String {
        current<AlarmDetailFragment>().binding.soundPreference.performClick()
        idle()
        val sounds = current<AlarmDetailSoundFragment>()
        sounds.binding.pager.currentItem = tab
        idle()
        val page = sounds.childFragmentManager.fragments.single { it.isResumed && it.view != null }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_items)!!
        layout(list)
        val item = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.name)!!.text.toString() == name }
        item.performClick()
        idle()
        navigateUp(sounds.binding.toolbar)
        return current<AlarmDetailFragment>().binding.soundPreference.summary.toString()
    }

    /** Taps the toolbar's back arrow. */
    private fun navigateUp(toolbar: androidx.appcompat.widget.Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it is android.widget.ImageButton && it.contentDescription == toolbar.navigationContentDescription }
            .performClick()
        idle()
    }


    private fun summary(typeRes: Int, name: String) = main.getString(R.string.TRANS_SOUND_VALUE_FORMAT, main.getString(typeRes), name)

    private fun controller(): AlarmController = get { parametersOf(null) }

    private fun dataSource(): AlarmDataSource = get()

    private fun stored(): List<AlarmData> = dataSource().getAllAlarms()

    private fun alarmManager() = shadowOf(context.getSystemService(AlarmManager::class.java)!!)

    /** The armed alarm broadcasts: alarm id (the request code) -> trigger time. */
    private fun armed(): Map<Int, Long> = alarmManager().scheduledAlarms
        .filter { it.operation != null && shadowOf(it.operation).isBroadcast }
        .associate { shadowOf(it.operation).requestCode to it.triggerAtTime }

    private fun cancelAll() {
        val manager = context.getSystemService(AlarmManager::class.java)!!
        alarmManager().scheduledAlarms.toList().forEach { manager.cancel(it.operation!!) }
    }

    private fun assertRingsAt(at: Long, hour: Int, minute: Int, days: Set<Int>?) {
        val calendar = Calendar.getInstance().apply { timeInMillis = at }
        assertEquals(hour to minute, calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE))
        days?.let { assertTrue(calendar.get(Calendar.DAY_OF_WEEK) in it) }
        val now = System.currentTimeMillis()
        assertTrue(at >= now && at - now <= TimeUnit.DAYS.toMillis(7))
        // No earlier matching moment lies between now and the trigger.
        var day = at - TimeUnit.DAYS.toMillis(1)
        while (day >= now) {
            val earlier = Calendar.getInstance().apply { timeInMillis = day }
            assertFalse(days == null || earlier.get(Calendar.DAY_OF_WEEK) in days)
            day -= TimeUnit.DAYS.toMillis(1)
        }
    }

    private fun dayAndTime(at: Long): String {
        val time = Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault())
        return time.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()) + " " + "%d:%02d".format(time.hour, time.minute)
    }

    /** The device's media store: one song in /Music and one ringtone, for the song list and the ringtone picker. */
    class MediaProvider : ContentProvider() {
        companion object {
            const val SONG_ID = 41L
            const val SONG_TITLE = "Sunrise Song"
            const val RINGTONE_TITLE = "Beep Beep"
            const val RINGTONE_URI = "content://media/internal/audio/media/7"
            /** Where the media store says the files are. */
            var dataPath = "/storage/emulated/0/Music/missing.mp3"

            fun register() {
                val info = ProviderInfo().apply { authority = "media" }
                Robolectric.buildContentProvider(MediaProvider::class.java).create(info)
            }
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val columns = projection ?: arrayOf("_id", "title")
            val cursor = MatrixCursor(columns)
            val internal = uri.pathSegments.firstOrNull() == "internal"
            // Like the real media store, the device's own files need the storage permission.
            if (!internal && context!!.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("Permission Denial: reading the media store requires READ_EXTERNAL_STORAGE")
            }
            val id = if (internal) 7L else SONG_ID
            val title = if (internal) RINGTONE_TITLE else SONG_TITLE
            val base = if (internal) "content://media/internal/audio/media" else "content://media/external/audio/media"
            cursor.addRow(columns.map { column ->
                when {
                    column == "_id" -> id
                    column == "title" -> title
                    column == "title_key" -> title
                    column == "_data" -> dataPath
                    else -> "\"$base\""
                }
            }.toTypedArray())
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
