package app.analytics

import android.os.PowerManager
import app.media.service.MediaService2Presenter
import app.model.item.PlaybackQueue
import app.playback.listener.PlayerEventHandler
import app.settings.SettingsTestBase
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import radio.alarm.clock.R

@RunWith(RobolectricTestRunner::class)
class TelemetryTest : SettingsTestBase() {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    // The app signs the user in at its start, and a saved alarm writes its event to that user's log
    // (ALARMS-V2/<user>/events), next to the device details.
    @Test
    fun savedAlarmWritesItsEventToTheUsersLog() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The reliability permissions are granted, so saving goes back to the list.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        startMain()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val documents = FirebaseFirestore.getInstance().documents
        assertEquals(android.os.Build.MODEL, documents["ALARMS-V2/$uid"]!!["device.model"])

        main.binding.bottomNavigation.selectedItemId = R.id.alarmFragment
        idle()
        (screen() as AlarmFragment).binding.fabAddAlarm.performClick()
        idle()
        (screen() as AlarmDetailFragment).binding.btnSave.performClick()
        idle()

        val events = documents.filterKeys { it.startsWith("ALARMS-V2/$uid/events/") }.values
        assertTrue(events.toString(), events.any { it["eventType"] == "SCHEDULED" && it["scheduleType"] == "CREATED" })
    }

    // A station played and then stopped leaves its playback record in the station database, for the stats upload.
    @Test
    fun playbackWritesItsRecord() {
        startMain()
        tapStation("Harbor Jazz")
        waitFor("stream playing") { playing(streamUrl("streams/11")) }
        // The service takes the stream as prepared on a background thread (a stop before that records nothing).
        val reporter = (presenterField.get(service) as MediaService2Presenter).streamQualityReporter
        waitFor("stream prepared") { (reporterField.get(reporter) as PlaybackQueue?)?.prepared == true }

        session.transportControls.stop()

        waitFor("playback recorded") { app.daoSession.appPlaybackEventDao.count() > 0 }
    }

    private val presenterField = MediaService2::class.java.getDeclaredField("presenter").apply { isAccessible = true }
    private val reporterField = PlayerEventHandler::class.java.getDeclaredField("wrapper").apply { isAccessible = true }
}
