/*
 * Runs the app's first-run initialization on a JobIntentService worker thread. start() enqueues an
 * intent carrying a ResultReceiver, and onHandleWork hands that receiver to initializeApp.
 * initializeApp checks and, when needed, replaces the bundled SQLite database, then verifies its
 * schema version. It next requests a device token when none is stored and seeds two default alarms
 * and one sleep timer if their stores are empty, all pointing at a default radio station. Finally
 * it signals the receiver. onCreate starts the server settings fetches, and dependencies come from
 * Koin as lazies resolved on first use.
 */
package com.garlano.alarm.radio.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.view.WindowManager
import androidx.core.app.JobIntentService
import app.alarm.dismiss.AlarmData
import app.alarm.dismiss.AlarmSound
import app.alarm.manager.AlarmController
import app.alarm.manager.SleepTimer
import app.api.model.ApiResult
import app.api.model.DeviceToken
import app.api.model.RadioSync
import app.db.DatabaseMigrator
import app.model.item.RadioItem
import app.openudid.OpenUDIDFuture
import app.radio.usecase.RadioListUseCase
import app.server.settings.ServerSettingsLoader
import app.server.settings.ServerSettingsRepository
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.util.toDeviceProtectedContext
import radio.alarm.clock.R
import java.io.IOException
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

/**
 *
 * Service for initializing the app asynchronously
 *
 */
class AppInitService : JobIntentService() {

    private val settingsLazy: Lazy<ServerSettingsRepository> = inject<ServerSettingsRepository>()
    /**
     * Resolves the injected repository on first access, so onCreate's call is the first
     * resolution.
     */
    private val settings: ServerSettingsRepository
        get() = settingsLazy.value
    private val alarmSettingsLazy: Lazy<RadioListUseCase> = inject<RadioListUseCase>()


    /**
     * The controller is built with a single null parameter passed to its Koin definition.
     */
    private val alarmControllerLazy: Lazy<AlarmController> =
        inject<AlarmController> { parametersOf(null) }
    private val sleepTimerControllerLazy: Lazy<SleepTimer> = inject<SleepTimer>()


    fun initializeApp(result: ResultReceiver?) {
        // The database path below is resolved against whatever context this call returns.
        val ctx = toDeviceProtectedContext()
        val l = Timber.asTree()
        // Retry budget: each failed install and each caught IOException or SQLiteException takes
        // one try. A successful version check breaks out early, and when the budget runs out,
        // initialization continues past the loop anyway.
        var numTries = 2
        while (numTries > 0) {
            try {
                val outFileName = ctx.getDatabasePath("ituner.sqlite").absolutePath

                val status = DatabaseMigrator.validate(outFileName)
                l.d("shouldCopyDb() => %s", status.toString())
                DatabaseMigrator.log("shouldCopyDb() => $status")

                // Any status other than NO_ERRORS causes the bundled asset to be copied over the
                // file on disk.
                if (status != DatabaseMigrator.MigrationStatus.NO_ERRORS) {
                    // A session opened before this (the usage tracker's, from the third start on)
                    // would keep the old file and its write-ahead log over the installed copy.
                    MyApplication.instance.closeDaoSession()
                    val success = DatabaseMigrator.installDatabase(
                        ctx.assets.open("ituner.sqlite"),
                        outFileName, ctx
                    )
                    if (success) {
                        l.d("Database replaced successfully")
                        DatabaseMigrator.log("Database replaced successfully")
                    } else {
                        l.w("Database not initialized successfully, retrying...")
                        DatabaseMigrator.log("Database not initialized successfully, retrying...")
                        // A failed install only lowers the budget; the same pass still goes on to
                        // open the existing file below.
                        numTries--
                    }
                }

                // The database is opened read-write with write-ahead logging, and without
                // localized collators, so Android skips its locale metadata setup for it.
                val db = SQLiteDatabase.openDatabase(
                    outFileName,
                    null,
                    SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.NO_LOCALIZED_COLLATORS or SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
                )
                // use closes the database after the version is read, including when the check
                // below throws.
                db.use {
                    val dbVersion = DatabaseMigrator.readVersion(db)
                    if (dbVersion != 1040000) {
                        val message = String.format(
                            Locale.US,
                            "Dao.SCHEMA_VERSION is %d, but code returned %d",
                            1040000, dbVersion
                        )
                        l.e(message)
                        // Error is not an IOException or SQLiteException, so neither catch below
                        // handles it, and it propagates out of initializeApp.
                        throw Error("Wrong database in use. Did you forget to update DATABASE_VERSION? - $message")
                    }
                }
                break // database initialization finished, no need to iterate more times
            } catch (ioException: IOException) {
                numTries--
                l.d(ioException, "Exception while initializing database")
                DatabaseMigrator.log("Exception while initializing database => $ioException")
            } catch (sqLiteException: SQLiteException) {
                numTries--
                l.d(sqLiteException, "Exception while initializing database")
                DatabaseMigrator.log("Exception while initializing database => $sqLiteException")
            }
        }

        val codename = settings.getCodename()
        MyApplication.instance.versionName
        var deviceToken: String? = settings.getDeviceToken()

        // A device token is requested only when none is stored, whether the stored value is null
        // or empty.
        if (deviceToken.isNullOrEmpty()) {
            RadioSync.start()
            // If building or submitting the request throws one of the caught exceptions, the
            // future is null and the wait below is skipped.
            val future: Future<*>? = try {
                val appContext = RadioSync.contextReference.get()!!
                val udid = OpenUDIDFuture(appContext).udidQueue.take()
                val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                windowManager.defaultDisplay.getSize(point)
                val request = DeviceToken()
                val osVersion = Build.VERSION.RELEASE
                RadioSync.formatLocale(appContext.resources.configuration.locale)
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                appContext.resources.configuration.locale.country
                RadioSync.requestExecutor.submit(request)
            } catch (exc: InterruptedException) {
                exc.printStackTrace()
                null
            } catch (exc: ExecutionException) {
                exc.printStackTrace()
                null
            }
            if (future != null) {
                try {
                    // Waits at most 5000 ms. The result is only cast, and every caught failure is
                    // printed and swallowed, so initialization carries on without a token.
                    future.get(5000L, TimeUnit.MILLISECONDS) as ApiResult
                } catch (exc: InterruptedException) {
                    exc.printStackTrace()
                } catch (exc: ExecutionException) {
                    exc.printStackTrace()
                } catch (exc: TimeoutException) {
                    exc.printStackTrace()
                }
            }
        }
        deviceToken = deviceToken ?: ""
        // A missing preference becomes an empty string rather than null.
        val country =  settings.preferencesStore.getString2("pref_default_country", null)
            ?: ""

        // Uses the stored radio with id 0 if present, otherwise the first popular radio; first()
        // throws NoSuchElementException when that list is empty.
        val defaultAlarmRadio = alarmSettingsLazy.value.let { useCase ->
            RadioItem.findRadio(MyApplication.getInstance().getDaoSession(), 0L) ?: useCase.getPopularRadios().first()
        }

        val alarmController = alarmControllerLazy.value
        val workingDaysName = getString(R.string.TRANS_ALARM_WORKDAYS)
        val weekendsName = getString(R.string.TRANS_ALARM_WEEKENDS)
        // Both default alarms share this sound and are created only while the store has no alarms,
        // so running init again adds no duplicates.
        AlarmSound.RadioStation(defaultAlarmRadio.getId()).let { defaultAlarmSound ->
            alarmController.dataSource.let { dataSource ->
                if (!dataSource.hasAlarms()) {
                    val mondayToFridayAlarm = alarmController.createAlarm(workingDaysName, defaultAlarmSound)
                    dataSource.insertAlarm(mondayToFridayAlarm)

                    // The weekend alarm starts as a normal created alarm, then is rebuilt. It
                    // keeps every field except the time parameters, made from 10, 0 and the
                    // Saturday/Sunday set, and the two arguments after them, replaced with 6 and
                    // true.
                    val saturdaySundayAlarmData = alarmController.createAlarm(weekendsName, defaultAlarmSound).let { alarmData ->
                        val daysOfWeekSatSun = EnumSet.of(AlarmTimeParameters.WeekDay.Saturday, AlarmTimeParameters.WeekDay.Sunday)
                        AlarmTimeParameters(10, 0, daysOfWeekSatSun)
                            .let { alarmTimeParameters ->
                                AlarmData(
                                    alarmData.id,
                                    alarmData.enabled,
                                    alarmData.type,
                                    alarmTimeParameters,
                                    6,
                                    true,
                                    alarmData.dismissAction,
                                    alarmData.snooze,
                                    alarmData.afterDismiss,
                                    alarmData.name,
                                    alarmData.volumeFadeIn,
                                    alarmData.ringDurationMinutes,
                                    alarmData.flashlight,
                                    alarmData.colorTransitions
                                )
                            }
                    }

                    dataSource.insertAlarm(saturdaySundayAlarmData)
                }
            }
        }

        val defaultSleepTimer = sleepTimerControllerLazy.value
        val sleepTimerName = getString(R.string.TRANS_BOTTOM_NAV_SLEEP_TIMER)
        val defaultSleepTimerSound = SleepTimerTarget.RadioStation(defaultAlarmRadio.getId())

        // Like the alarms, the sleep timer is seeded only when its store is empty, and it targets
        // the same default radio.
        if (!defaultSleepTimer.dataSource.hasAlarms()) {
            val sleepAlarm = SleepTimerData(
                null,
                type = defaultSleepTimerSound,
                name = sleepTimerName
            )
            defaultSleepTimer.dataSource.saveAlarm(sleepAlarm)
        }

        // Result code 1 with an empty bundle marks completion; a null receiver means nobody is
        // told.
        result?.send(1, Bundle())
    }

    /** The work that start() enqueues: the first-run init, reporting to the caller's receiver. */
    public override fun onHandleWork(intent: Intent) {
        // The extra key must match the one start() uses, or the receiver arrives as null.
        initializeApp(intent.getParcelableExtra("com.garlano.alarm.radio.services.extra.RESULT_RECEIVER"))
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before onHandleWork for this service instance, so both settings fetches are
        // started ahead of initialization.
        settings.fetchSettings()

        // This local name shadows the settings property; the loader is fetched from Koin here, not
        // taken from the repository.
        val settings: ServerSettingsLoader = get()
        settings.fetchServerSettings()
    }

    companion object {
        fun start(context: Context, resultReceiver: ResultReceiver) {
            Intent(context, AppInitService::class.java).apply {
                action = "com.garlano.alarm.radio.services.action.INIT_APP"
                putExtra("com.garlano.alarm.radio.services.extra.RESULT_RECEIVER", resultReceiver)
                // JobIntentService expects the same job id, here 100, for every enqueue of this
                // service class.
                JobIntentService.enqueueWork(
                    context,
                    ComponentName(context, AppInitService::class.java),
                    100,
                    this
                )
            }
        }
    }
}
