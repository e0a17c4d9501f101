package app.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.db.DatabaseMigrator
import app.db.greendao.AppPlaybackEvent
import app.db.greendao.AppSongEvent
import app.db.greendao.DaoSession
import app.db.greendao.Settings2
import app.model.item.RadioItem
import app.model.item.RecordHelper
import app.model.item.UserSelection
import app.server.settings.ServerSettingsRepository
import app.util.AppUtils
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import com.garlano.alarm.radio.legacy.ituner.services.MyFirebaseMessagingService
import com.garlano.alarm.radio.services.AppInitService
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The data jobs from the app's start (SplashActivity, its init job, then the sync service it starts),
 * against the API server stand-in (stubs/server/ApiServer), which TestMyApplication starts.
 */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    private val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    private val session: DaoSession get() = app.daoSession
    private lateinit var splash: SplashActivity

    @Before
    fun reset() {
        ApiServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** SplashActivity and the init job it queues, run as the job scheduler would; returns the intent Splash opened. */
    private fun startApp(): Intent {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val work = Intent().putExtra(
            "com.garlano.alarm.radio.services.extra.RESULT_RECEIVER",
            SplashActivity.MyResultReceiver(Handler(Looper.getMainLooper()), WeakReference(splash))
        )
        Robolectric.buildService(AppInitService::class.java).create().get().onHandleWork(work)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity
    }

    /** Runs the sync service Splash started (or a new one) until both of its tasks are done. */
    private fun runSync(intent: Intent? = shadowOf(app).nextStartedService): APISyncService {
        val service = Robolectric.buildService(APISyncService::class.java, intent).create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 40_000
        while (!(service.radiosFinished && service.statsFinished) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("sync finished", service.radiosFinished && service.statsFinished)
        return service
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    private fun deviceToken(): String? = PreferenceManager
        .getDefaultSharedPreferences(ContextCompat.createDeviceProtectedStorageContext(app) ?: app)
        .getString("pref_other_device_token", null)

    // The first start copies the seed station database, registers the device with the server, then opens
    // MainActivity and starts the sync service.
    @Test
    fun firstStartInstallsTheSeedDatabaseAndRegistersTheDevice() {
        val main = startApp()

        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val path = (ContextCompat.createDeviceProtectedStorageContext(app) ?: app).getDatabasePath("ituner.sqlite").absolutePath
        assertEquals(DatabaseMigrator.MigrationStatus.NO_ERRORS, DatabaseMigrator.validate(path))
        assertEquals("Harbor Jazz", RadioItem.findRadio(session, 1L).radio.name)
        assertEquals(1, ApiServer.devices().size)
        assertEquals(ApiServer.devices().keys.single(), deviceToken())
        // The sync the splash starts is one the package manager finds in the manifest, as a device needs.
        assertEquals(APISyncService::class.java.name, app.packageManager.resolveService(shadowOf(app).nextStartedService, 0)!!.serviceInfo.name)
    }

    // The sync service fills the station database from the server's catalog (streams readable by the
    // player), sends the favourites and the stored events, then tells the app with FINISH_UPDATE_DB. A station
    // added to the server's data arrives with a later sync.
    @Test
    fun syncFillsTheStationsAndUploadsFavouritesAndStats() {
        startApp()
        var finished = 0
        AppUtils.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finished++
            }
        }, "com.garlano.mytuner.events.FINISH_UPDATE_DB")
        UserSelection.toggleSelection(app, session, "radio_alarm_clock", RadioItem.findRadio(session, 1L))
        session.appPlaybackEventDao.insert(AppPlaybackEvent().apply {
            radioId = 1L; streamId = 11L; startDate = "2026-01-01 07:00:00"; playDate = "2026-01-01 07:00:01"
            endDate = "2026-01-01 07:30:00"; success = true; hasMetadata = false; source = "alarm"
        })
        session.appSongEventDao.insert(AppSongEvent().apply {
            songId = 1L; timestamp = 7L; title = "The Quartet - Blue Harbor"; artist = "2026-01-01 07:01:00"
            album = "2026-01-01 07:04:00"; isCompleted = false
        })
        RecordHelper.addMarkedRecord(session, "1", Date(1_000_000L))
        RecordHelper.addUnmarkedRecord(session, "1", Date(2_000_000L))

        runSync()

        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), session.radioDao.loadAll().map { it.radioId }.sorted())
        val streams = RadioItem.findRadio(session, 2L).items.map { it.pending.peek()!!.title }
        assertEquals(listOf(System.getProperty(ApiServer.SERVER_PROPERTY) + "streams/21", System.getProperty(ApiServer.SERVER_PROPERTY) + "streams/22"), streams)
        assertEquals(1, finished)
        assertEquals(setOf(1L), ApiServer.favorites(deviceToken()!!))
        val stats = ApiServer.stats().single()
        assertEquals(1.0, stats.getAsJsonArray("plays")[0].asJsonObject["radio_id"].asDouble, 0.0)
        assertEquals("2026-01-01 07:00:01", stats.getAsJsonArray("plays")[0].asJsonObject["connecting_date"].asString)
        assertEquals(7.0, stats.getAsJsonArray("songs")[0].asJsonObject["song_id"].asDouble, 0.0)
        assertEquals(1, stats.getAsJsonArray("app_usage").size())
        assertEquals(0L, session.appPlaybackEventDao.count() + session.appSongEventDao.count() + session.appUsageEventDao.count())

        ApiServer.addStation("""{"id": 6, "ord": 4, "name": "Night Owl Radio", "image_url": "", "country": 1, "hidden": false,
            "streams": [{"id": 61, "url": "/streams/61", "rank": 0, "quality": 128}], "cities": [{"city": 2, "frequency": "95.5"}], "genres": [3]}""")
        // Nine hours on: the data is old enough to be refreshed.
        val nineHoursAgo = (System.currentTimeMillis() / 1000 - 9 * 3600).toString()
        session.settingsDao.insertOrReplace(Settings2("setting_key.network_requests.last_requested", nineHoursAgo))
        session.settingsDao.insertOrReplace(Settings2("setting_key.network_requests.last_received", nineHoursAgo))
        runSync(Intent(app, APISyncService::class.java))

        assertEquals("Night Owl Radio", RadioItem.findRadio(session, 6L).radio.name)
        assertEquals(2, finished)
    }

    // A new push token goes to the server with the device token, and is kept in the preferences.
    @Test
    fun newPushTokenIsSentAndKept() {
        startApp()
        // Firebase Messaging hands new tokens to the service the manifest declares for its event.
        val declared = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!
        assertEquals(MyFirebaseMessagingService::class.java.name, declared.serviceInfo.name)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("push-token-1")

        assertEquals("push-token-1", ApiServer.pushToken(deviceToken()!!))
        assertEquals("push-token-1", KoinContextHandler.get().get<ServerSettingsRepository>().preferences.getString2("pref_push_token", null))
    }

    // The app's home tabs are the server's settings for the country the server places the device in.
    @Test
    fun homeTabsComeFromTheServerSettings() {
        startApp()
        val repository = KoinContextHandler.get().get<ServerSettingsRepository>()
        waitFor("settings arrived") { repository.settings != null }

        assertEquals("us", repository.settings!!.country)
        assertEquals(listOf("REGIONAL_APP_COUNTRY_TOP", "FAVORITES", "RECENTS"), repository.items.map { it.mKey })
        assertEquals(listOf("Top Stations", "My Favourites", "Recently Played"), repository.items.map { it.mName })
    }

    // A server that is down: the app starts on its seed database, the sync changes nothing and keeps the
    // events for later, and nothing crashes.
    @Test
    fun serverDownLeavesTheAppOnItsStoredData() {
        ApiServer.stop()
        try {
            val main = startApp()
            RecordHelper.addMarkedRecord(session, "1", Date(1_000_000L))

            runSync()

            assertEquals(MainActivity::class.java.name, main.component!!.className)
            assertEquals(listOf(1L), session.radioDao.loadAll().map { it.radioId })
            assertEquals(1L, session.appUsageEventDao.count())
            assertEquals(null, deviceToken())
        } finally {
            ApiServer.start()
        }
    }
}
