/*
 * Exercises the rules beneath the sync jobs one at a time: when RadiosFetchTask asks for the
 * catalog, how DatabaseMigrator judges and replaces a station database, when StatsUploadTask
 * posts, how an offline favourite change is queued and later sent, and the metadata call. Each
 * test starts from ApiServer.reset() and ends with stopKoin(). The tasks run by calling
 * doInBackground directly on the test thread, against a service Robolectric builds. Effects that
 * land asynchronously are polled with waitFor, which drains the main looper between checks.
 */
package app.api

import android.os.Looper
import app.db.DatabaseMigrator
import app.db.greendao.DaoSession
import app.db.greendao.DatabaseHelper
import app.db.greendao.Radio
import app.db.greendao.Settings2
import app.db.greendao.UserSelectedEntity
import app.model.item.RadioItem
import app.model.item.RecordHelper
import app.model.item.UserSelection
import app.ui.LocaleUtils
import app.util.AppUtils
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import de.greenrobot.dao.internal.DaoConfig
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.util.Date
import java.util.concurrent.TimeUnit

/** The rules under the data jobs: when the catalog is fetched, the seed install, stats, favourites, metadata. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    /**
     * A getter rather than a stored value, so it reads the application Robolectric builds for the
     * running test.
     */
    private val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    private val session: DaoSession get() = app.daoSession

    @Before
    fun reset() {
        ApiServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * insertOrReplace overwrites an existing key, so a test can move a stored timestamp or locale
     * as often as it needs.
     */
    private fun setting(key: String, value: String) = session.settingsDao.insertOrReplace(Settings2(key, value))

    /**
     * Each call builds a new service and task, so every doInBackground run starts from a fresh
     * task.
     */
    private fun fetchTask() = APISyncService.RadiosFetchTask(Robolectric.buildService(APISyncService::class.java).create().get())

    /**
     * Polls for up to 10 seconds. It idles the main looper every 20 ms so posted callbacks run,
     * and the final assert re-checks the condition so a timeout fails with the given message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    // The catalog is not asked for within 2 minutes of the last request, nor within 8 hours of the last
    // answer; a change of language fetches it at once.
    @Test
    fun catalogIsFetchedOnlyWhenDueOrTheLanguageChanged() {
        // Seconds since the epoch, the unit the stored request times are written in.
        val now = System.currentTimeMillis() / 1000
        val language = LocaleUtils.toLocaleTag(app.resources.configuration.locale)
        setting("setting_key.current_locale", language)
        // Requested 60 seconds ago is inside the 2-minute window, so the run fetches nothing and
        // the station count stays 0.
        setting("setting_key.network_requests.last_requested", (now - 60).toString())
        fetchTask().doInBackground()
        assertEquals(0L, session.radioDao.count())

        // An hour-old request and answer: past the 2 minutes but inside the 8 hours since the last
        // answer, so there is still no fetch.
        setting("setting_key.network_requests.last_requested", (now - 3600).toString())
        setting("setting_key.network_requests.last_received", (now - 3600).toString())
        fetchTask().doInBackground()
        assertEquals(0L, session.radioDao.count())

        // A stored locale that differs from the device's forces the fetch despite the hour-old
        // answer; the catalog's 5 stations load and the current language is written back.
        setting("setting_key.current_locale", "xx")
        fetchTask().doInBackground()
        assertEquals(5L, session.radioDao.count())
        assertEquals(language, AppUtils.getStringSetting(session, "setting_key.current_locale", null))
    }

    // A bad station database is found, and installing the seed over it keeps the user's picks.
    @Test
    fun seedInstallReplacesABadDatabaseButKeepsTheUsersPicks() {
        val path = app.getDatabasePath("old.sqlite").absolutePath
        // No file exists at this path yet.
        assertEquals(DatabaseMigrator.MigrationStatus.DB_MISSING, DatabaseMigrator.validate(path))
        // A database holding only one user selection row is reported as OTHER, not NO_ERRORS.
        val old = DatabaseHelper(app, "old.sqlite").writableDatabase
        GDAOUserSelectedEntityDao(DaoConfig(old, GDAOUserSelectedEntityDao::class.java), null)
            .insert(UserSelectedEntity(1L, 0, 0, 1234L))
        old.close()
        assertEquals(DatabaseMigrator.MigrationStatus.OTHER, DatabaseMigrator.validate(path))

        // The seed asset lands at the ituner.sqlite path, which is why the check below opens that
        // file rather than old.sqlite.
        assertTrue(DatabaseMigrator.installDatabase(app.assets.open("ituner.sqlite"), path, app))

        val installed = app.getDatabasePath("ituner.sqlite").absolutePath
        assertEquals(DatabaseMigrator.MigrationStatus.NO_ERRORS, DatabaseMigrator.validate(installed))
        val db = android.database.sqlite.SQLiteDatabase.openDatabase(installed, null, 0)
        // The row written into the old file (ID 1, timestamp 1234) must survive in the installed
        // database.
        db.rawQuery("SELECT ID, TIMESTAMP FROM user_selected_entities", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(1L, it.getLong(0))
            assertEquals(1234L, it.getLong(1))
        }
        db.close()
    }

    // Stats go only when there is something to send: a usage session with no start is not sent, and its event
    // stays for a later upload.
    @Test
    fun statsAreNotPostedWithoutACompleteEvent() {
        // An unmarked record alone leaves a usage event with no start.
        RecordHelper.addUnmarkedRecord(session, "3", Date(5_000_000L))
        val service = Robolectric.buildService(APISyncService::class.java).create().get()
        // Marked as if the catalog task had already ended.
        service.radiosFinished = true

        APISyncService.StatsUploadTask(service).doInBackground()

        // Nothing is posted, and the usage event is kept for a later upload.
        assertTrue(ApiServer.stats().isEmpty())
        assertEquals(1L, session.appUsageEventDao.count())
    }

    // A favourite picked while the server is down is kept, and goes with the next sync.
    @Test
    fun favouriteMadeOfflineGoesWithTheNextSync() {
        // Inserted directly so toggleSelection finds both stations without a sync.
        session.radioDao.insertOrReplace(Radio(1L, 1L, "One", "", false, false, false, "", "", 1L))
        session.radioDao.insertOrReplace(Radio(2L, 2L, "Two", "", false, false, false, "", "", 1L))
        ApiServer.stop()
        try {
            UserSelection.toggleSelection(app, session, "radio_alarm_clock", RadioItem.findRadio(session, 1L))
            // With the server down, the change is stored as one row in the operation table.
            waitFor("change kept") { session.operationDao.count() == 1L }
        } finally {
            ApiServer.start()
        }

        // This toggle runs with the server up, and the queued change goes out with it; the
        // operation table then empties.
        UserSelection.toggleSelection(app, session, "radio_alarm_clock", RadioItem.findRadio(session, 2L))

        waitFor("both sent") { ApiServer.favorites("") == setOf(1L, 2L) }
        assertEquals(0L, session.operationDao.count())
    }

    // Metadata requests are signed, and give what the station plays now.
    @Test
    fun metadataRequestIsSignedAndAnswered() {
        // fetchMetadata returns a future, and get blocks for up to 10 seconds for the answer.
        val answer = AppUtils.metadataService!!.fetchMetadata("radio_alarm_clock", "1", 0L, "device-1").get(10, TimeUnit.SECONDS)

        val metadata = answer.radiosMetadata.single()
        assertEquals("The Quartet", metadata.artist)
        assertEquals("Blue Harbor", metadata.song)
    }
}
