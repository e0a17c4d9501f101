/*
 * Sets up the whole process when Android creates the application, and later hands out the shared
 * station database session. onCreate runs in a fixed order: it publishes the singleton, installs
 * logging and Firebase on device-protected storage, migrates preferences, starts Koin, and builds
 * the OkHttp clients and Retrofit services that it stores in the static fields of RadioSync and
 * AppUtils. Only after that does it resolve Koin objects, register process lifecycle observers and
 * fetch server settings. Every get<...>() call depends on startKoin having run first.
 * getDaoSession keeps one greenDAO session and builds a new one once its database is closed.
 */
package com.garlano.alarm.radio

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.UserManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import app.core.alarm.radio.base.baseModules
import app.alarm.manager.AlarmEventLogger
import app.core.alarm.radio.data.dataModules
import app.ads.AdsDisplay
import app.core.alarm.radio.managers.managerModules
import app.rater.prefs.RaterStorage
import app.core.alarm.radio.managers.serviceModules
import app.server.settings.ServerSettingsLoader
import app.server.settings.ServerSettingsRepository
import app.util.AppUtils
import app.util.toDeviceProtectedContext
import app.api.model.AuthInterceptor
import app.api.model.MetadataService
import app.api.model.RadioSync
import app.db.greendao.DatabaseHelper
import app.db.greendao.DaoSession
import com.garlano.alarm.radio.legacy.ads.lifecycle.AdsManagerApplicationObserver
import com.garlano.alarm.radio.legacy.modules.usagetracker.AppUsageTrackerLifecycleObserver
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOOperationDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcastDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStateDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOTopDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.greenrobot.dao.AbstractDao
import de.greenrobot.dao.identityscope.IdentityScopeType
import de.greenrobot.dao.internal.DaoConfig
import gson.converter.GsonConverterFactory
import io.realm.Realm
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import radio.alarm.clock.R
import retrofit2.Retrofit
import retrofit2.adapter.guava.GuavaCallAdapterFactory
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.HashMap

/**
 * Serves as the application object and as the owner of the database session for the rest of the
 * app.
 */
open class MyApplication : MultiDexApplication() {

    /**
     * Cached session. It stays null until the first getDaoSession call and is replaced after its
     * database has been closed.
     */
    private var session: DaoSession? = null

    /** The station database session, opened on first use. */
    val daoSession: DaoSession
        /**
         * Every read goes through getDaoSession, so a closed database is reopened here as well;
         * JvmName gives Java callers daoSession().
         */
        @JvmName("daoSession") get() = getDaoSession()

    companion object {

        // Assigned at the start of onCreate. Reading it before then throws
        // UninitializedPropertyAccessException.
        @get:JvmName("instance")
        lateinit var instance: MyApplication

        fun getInstance(): MyApplication = instance

        // Static route to the same cached session, so it needs onCreate to have set instance.
        fun getDaoSession(): DaoSession = instance.getDaoSession()

    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code started further down can reach the application
        // through the companion.
        instance = this

        // ReleaseTree drops DEBUG and INFO, so the Timber.d and Timber.i lines in onCreate print
        // nothing.
        Timber.plant(MyApplication.ReleaseTree())

        // Firebase receives a proxy whose base context is device-protected storage. The !! throws
        // at startup if the options cannot be read from resources.
        val firebaseApp = FirebaseApp.initializeApp(
                ContextProxyApplication(this),
                FirebaseOptions.fromResource(this)!!
        )

        Timber.d("Firebase initialize result => $firebaseApp")

        // Collection is switched on at every start, not read from a setting.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Timber.d("Crashlytics initialize success")

        // moveSharedPreferencesFrom needs API 24. The source file is credential-protected, so it
        // is readable only after the user unlocks the device.
        if (Build.VERSION.SDK_INT >= 24 && UserManagerCompat.isUserUnlocked(this)) {
            // Moves the default preferences into the storage context once
            val ctx = toDeviceProtectedContext()
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            // The flag lives in the destination preferences, so once it is set the move is never
            // attempted again.
            val direct_boot_migrated = "APP_DIRECT_BOOT_MIGRATED"
            if (!prefs.getBoolean(direct_boot_migrated, false)) {
                // packageName + "_preferences" is the file that getDefaultSharedPreferences uses,
                // so the default preferences are what move.
                val res = ctx.moveSharedPreferencesFrom(this, packageName + "_preferences")
                Timber.i("Migrate to direct boot preferences => $res")
                // The flag is written whatever res is, so a move that returned false is not
                // retried.
                prefs.edit().putBoolean(direct_boot_migrated, true).apply()
            }
        }

        // Must come before every get<...>() call below, because those resolve objects from these
        // four module lists.
        startKoin {
            // ERROR, not INFO: at INFO Koin 2.1 times the module loading with a kotlin.time API
            // that newer Kotlin runtimes no longer have.
            androidLogger(Level.ERROR)
            androidContext(this@MyApplication)
            modules(baseModules + dataModules + managerModules + serviceModules)
        }

        // RadioSync holds only a weak reference to the application.
        RadioSync.contextRef = WeakReference(this)

        // Init API retrofit builder
        val certificateBuilder: CertificatePinner.Builder = CertificatePinner.Builder()
        // Each call binds one host to one SHA-256 key pin. A TLS connection to a listed host fails
        // unless its certificate chain contains that key, and hosts not listed are not pinned.
        certificateBuilder.add("api.radio-provider.example", "sha256/BW6ezJX/xuwwB+ADPgHdTy+Qt2yTlltmzM2Y60k61sw=")
        certificateBuilder.add("stats.radio-provider.example", "sha256/nTOqyg9yqmoYy3PFLPpas2bno4BuJMhJhx9mbiMoN+k=")
        certificateBuilder.add("search.radio-provider.example", "sha256/B6tdnzYEth+eERX8bfi48ugNdctbU18Mzhix+Dm2kmg=")

        certificateBuilder.add("api2.radio-provider.example", "sha256//vbFgDdFjrNm+76BzieSksFFj4zAiQ5onsm0PSNNuX8=")
        certificateBuilder.add("stats2.radio-provider.example", "sha256/pzc5eBCerZRrfWgqj7HwMYG5WICDnTMnYRzHgg35HTE=")
        certificateBuilder.add("search2.radio-provider.example", "sha256/eXSL5wjjcUAsMlohXlW3ZK5hdrt2/4Kgxb5p2gIvKbY=")

        val certificatePinner = certificateBuilder.build()

        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache under cacheDir/http. The same Cache
        // object is given to the metadata client below.
        val httpCache = Cache(File(cacheDir, "http"), ((10 * 1024 * 1024).toLong()))
        // Every request from this client passes through RadioSync.AuthInterceptor and the pinner
        // above.
        RadioSync.httpClient = OkHttpClient.Builder()
                .addInterceptor(RadioSync.AuthInterceptor(null))
                .certificatePinner(certificatePinner)
                .cache(httpCache)
                .build()

        // The three Retrofit instances differ only in base URL. The Guava adapter lets service
        // methods return ListenableFuture, and Gson converts the bodies.
        val retrofitApi2 = Retrofit.Builder()
                .baseUrl(RadioSync.baseUrl("https://api2.radio-provider.example/api/"))
                .client(RadioSync.httpClient)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(gson.converter.GsonConverterFactory.create())
                .build()

        val retrofitStats2Api = Retrofit.Builder()
                .baseUrl(RadioSync.baseUrl("https://stats2.radio-provider.example/api/"))
                .client(RadioSync.httpClient)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(gson.converter.GsonConverterFactory.create())
                .build()

        val retrofitSearch2Api = Retrofit.Builder()
                .baseUrl(RadioSync.baseUrl("https://search2.radio-provider.example/api/"))
                .client(RadioSync.httpClient)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(gson.converter.GsonConverterFactory.create())
                .build()


        // The services are stored in static fields on RadioSync, so code that calls them must run
        // after onCreate has reached this point.
        RadioSync.apiService = retrofitApi2.create<RadioSync.ApiService>(RadioSync.ApiService::class.java)
        RadioSync.statsService = retrofitStats2Api.create<RadioSync.StatsService>(RadioSync.StatsService::class.java)
        RadioSync.searchService = retrofitSearch2Api.create<RadioSync.SearchService>(RadioSync.SearchService::class.java)

        // The resource string is kept as UTF-8 bytes on AppUtils.
        AppUtils.metadataSecret = getString(R.string.api_metadata_secret).toByteArray(StandardCharsets.UTF_8)
        // Separate client for metadata calls. It uses the api.model AuthInterceptor and shares the
        // cache, but it is built without the certificate pinner.
        AppUtils.metadataHttpClient = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .cache(httpCache)
                .build()

        // Unlike the three above, this instance sends requests through metadataHttpClient.
        val retrofitAPIs2 = Retrofit.Builder()
                .baseUrl(RadioSync.baseUrl("https://metadata-api.radio-provider.example/api/"))
                .client(AppUtils.metadataHttpClient)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(gson.converter.GsonConverterFactory.create())
                .build()

        AppUtils.metadataService = retrofitAPIs2.create<MetadataService>(MetadataService::class.java)

        // The usage tracker follows the foreground/background state of the whole process and
        // receives its RaterStorage from Koin.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppUsageTrackerLifecycleObserver(get<RaterStorage>()))
        // Realm has to be initialized before any Realm instance is opened, so it runs during
        // startup.
        initAnalytics()

        // Stores the first launch time only once. -1 means not set yet, so a later launch reads a
        // stored time and skips the write.
        if (UserManagerCompat.isUserUnlocked(this)) {
            val res = resources
            // createDeviceProtectedStorageContext returns null below API 24, which is why the next
            // line falls back to this.
            val ctx = ContextCompat.createDeviceProtectedStorageContext(this)
            val first_opened_time_milis_key = res.getString(R.string.pref_key_first_launch_time)
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx ?: this)
            var time_milis = prefs?.getLong(first_opened_time_milis_key, (-1).toLong()) ?: (-1).toLong()
            if (time_milis == (-1).toLong()) {
                time_milis = System.currentTimeMillis()
                prefs?.edit {
                    putLong(first_opened_time_milis_key, time_milis)
                }
            }
        }

        // Both settings fetches start on every launch, after Koin has supplied their objects.
        val settingsRepository = get<ServerSettingsRepository>()

        settingsRepository.fetchSettings()
        val remoteSettingsLoader = get<ServerSettingsLoader>()
        remoteSettingsLoader.fetchServerSettings()
        // Guarded by a flag, so calling it again elsewhere adds no second observer.
        registerAdsObserver()

        initAppEnteredTracker()
    }

    /**
     * Adds a process lifecycle observer. onStart fires when the app comes to the foreground and
     * onStop when its last activity stops.
     */
    private fun initAppEnteredTracker() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // The logger is looked up from Koin at each event, not kept by the observer.
                val logger: AlarmEventLogger = get<AlarmEventLogger>()

                // Records device details for the signed-in user
                val cloudAuth = logger.cloudAuth
                // The per-user alarm event log needs a user: sign in (anonymously) once per install.
                if (!cloudAuth.isSignedIn()) cloudAuth.signIn()
                // If there is still no user id, the device properties are skipped for this start,
                // but logLastEntered runs anyway.
                val userId = cloudAuth.userId
                if (userId != null) {
                    val metadata: MutableMap<String, Any> = HashMap()
                    metadata["device.manufacturer"] = Build.MANUFACTURER
                    metadata["device.brand"] = Build.BRAND
                    metadata["device.model"] = Build.MODEL
                    metadata["device.sdkInt"] = Build.VERSION.SDK_INT
                    metadata["device.release"] = Build.VERSION.RELEASE
                    metadata["targetSdk"] = instance.applicationInfo.targetSdkVersion
                    metadata["app.versionCode"] = 181
                    metadata["app.versionName"] = "1.0.14"
                    // Sends the device and app values collected above as user properties under the
                    // "ALARMS-V2" key for this user.
                    logger.cloud.setUserProperties("ALARMS-V2", userId, metadata)
                }
                // Called on both start and stop, so the logged time follows both entering and
                // leaving the app.
                logger.logLastEntered()
            }

            override fun onStop(owner: LifecycleOwner) {
                val logger: AlarmEventLogger = get<AlarmEventLogger>()
                // Called when the app leaves the foreground.
                logger.logLastEntered()
            }
        })
    }


    /**
     * Read and written only inside synchronized(this) in registerAdsObserver.
     */
    private var adsObserverRegistered = false

    /**
     * Application whose base is device-protected storage and whose getApplicationContext returns
     * itself. A library that asks it for the application context therefore stays on
     * device-protected storage instead of reaching MyApplication.
     */
    class ContextProxyApplication(app: MyApplication) : Application() {
        override fun getApplicationContext(): Context {
            return this
        }

        init {
            // Runs at construction, so the base context is attached before the object is handed to
            // Firebase.
            attachBaseContext(app.toDeviceProtectedContext())
        }
    }

    /**
     * DebugTree that drops VERBOSE, DEBUG and INFO. Every other priority reaches Logcat through
     * DebugTree. For example, Timber.d returns without output, while Timber.w is printed with
     * DebugTree's class-name tag.
     */
    class ReleaseTree : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            when (priority) {
                Log.VERBOSE, Log.DEBUG, Log.INFO -> return

                Log.ERROR, Log.WARN, Log.ASSERT -> {
                    super.log(priority, tag, message, throwable)
                }
                else -> super.log(priority, tag, message, throwable)
            }
        }
    }

    /**
     * Computed once on first read. It is "" when the package lookup fails or reports no version
     * name.
     */
    val versionName: String by lazy {
        var versionName: String
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
            versionName = ""
        }
        versionName
    }

    /**
     * Computed once. On API 28 and up it uses longVersionCode; older releases widen the int
     * versionCode. A failed lookup gives -1.
     */
    val versionCode: Long by lazy {
        val ctx = applicationContext
        var code = (-1L)
        try {
            val pInfo = ctx.packageManager.getPackageInfo(packageName, 0)
            code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            code = -1L
        }
        code
    }

    /**
     * Reuses the session while its database is open. Otherwise it opens "ituner.sqlite" on
     * device-protected storage, tunes SQLite, registers 19 DAO configs and builds a new session.
     */
    fun getDaoSession(): DaoSession {
        // Drops the session when its database is missing or closed
        if (session?.database?.isOpen != true) {
            session = null
        }
        if (session == null) {
            val ctx = toDeviceProtectedContext()

            val helper = DatabaseHelper(ctx, "ituner.sqlite")
            val db = helper.writableDatabase

            // WAL lets reads run alongside a write. With synchronous=NORMAL in WAL mode, SQLite
            // syncs at checkpoints rather than at every commit.
            db.enableWriteAheadLogging()
            db.execSQL("PRAGMA synchronous=NORMAL;")
            // SQLite changes auto_vacuum only on a new database or after VACUUM. In incremental
            // mode, freed pages are returned only when incremental_vacuum runs.
            db.execSQL("PRAGMA auto_vacuum=INCREMENTAL;")

            // Maps each DAO class to its config on this db. The session is built from this map.
            val daos = HashMap<Class<out AbstractDao<*, *>>, DaoConfig>()

            daos[GDAOCountryDao::class.java] = DaoConfig(db, GDAOCountryDao::class.java)
            daos[GDAOStateDao::class.java] = DaoConfig(db, GDAOStateDao::class.java)
            daos[GDAOCityDao::class.java] = DaoConfig(db, GDAOCityDao::class.java)
            daos[GDAOGenreDao::class.java] = DaoConfig(db, GDAOGenreDao::class.java)
            daos[GDAOStreamDao::class.java] = DaoConfig(db, GDAOStreamDao::class.java)
            daos[GDAORadioDao::class.java] = DaoConfig(db, GDAORadioDao::class.java)
            daos[GDAORadioCityDao::class.java] = DaoConfig(db, GDAORadioCityDao::class.java)
            daos[GDAORadioGenreDao::class.java] = DaoConfig(db, GDAORadioGenreDao::class.java)
            daos[GDAORadioListDao::class.java] = DaoConfig(db, GDAORadioListDao::class.java)
            daos[GDAORadioListDetailDao::class.java] = DaoConfig(db, GDAORadioListDetailDao::class.java)
            daos[GDAOPodcastDao::class.java] = DaoConfig(db, GDAOPodcastDao::class.java)
            daos[GDAOTopDao::class.java] = DaoConfig(db, GDAOTopDao::class.java)
            daos[GDAOUserSelectedEntityDao::class.java] = DaoConfig(db, GDAOUserSelectedEntityDao::class.java)
            daos[GDAOSettingsDao::class.java] = DaoConfig(db, GDAOSettingsDao::class.java)
            daos[GDAOOperationDao::class.java] = DaoConfig(db, GDAOOperationDao::class.java)

            daos[GDAOAppUsageEventDao::class.java] = DaoConfig(db, GDAOAppUsageEventDao::class.java)
            daos[GDAOAppPlaybackEventDao::class.java] = DaoConfig(db, GDAOAppPlaybackEventDao::class.java)
            daos[GDAOAppSongEventDao::class.java] = DaoConfig(db, GDAOAppSongEventDao::class.java)
            daos[GDAOAppPodcastEventDao::class.java] = DaoConfig(db, GDAOAppPodcastEventDao::class.java)

            // Session identity scope: loading the same row twice while this session lives gives
            // back the same entity object.
            session = DaoSession(db, IdentityScopeType.Session, daos)
        }
        // Not null here, because the session was either kept open above or has just been assigned.
        return session!!
    }

    /** Closes the open session's database, so its file can be replaced; getDaoSession opens it again. */
    fun closeDaoSession() {
        // Does nothing when no session exists. The field is left set, and getDaoSession replaces
        // it once it sees the database is closed.
        session?.database?.close()
    }

    /**
     * Registers the ads lifecycle observer only once.
     */
    fun registerAdsObserver() {
        // The check and the set happen under one lock on the application, so concurrent callers
        // add at most one observer.
        synchronized(this) {
            if (!adsObserverRegistered) {
                adsObserverRegistered = true
                // The observer receives the AdsDisplay that Koin supplies and follows the process
                // lifecycle.
                val observer = AdsManagerApplicationObserver(get<AdsDisplay>())
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
        }
    }

    fun initAnalytics() {
        // Realm gets the device-protected context, so its files live in device-protected storage.
        val ctx = toDeviceProtectedContext()
        Realm.init(ctx)
    }


    val isNetworkConnected: Boolean
        get() {
            // The result is read anew at each access and never cached.
            val cm = applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork = cm.activeNetworkInfo
            // false when there is no active network.
            return activeNetwork?.isConnected ?: false
        }

}
