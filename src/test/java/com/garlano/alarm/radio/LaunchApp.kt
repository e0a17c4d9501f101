package com.garlano.alarm.radio

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import com.garlano.alarm.radio.services.AppInitService
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * Test helper: starts the app the way the launcher does, from the activity that the manifest
 * declares as MAIN/LAUNCHER, to the main screen. Robolectric's JobScheduler keeps the job that the
 * splash enqueues but runs none, so [runInitJob] does the system's part.
 * Tests that use it call org.koin.core.context.stopKoin() in an @After, since each test's
 * application starts Koin again.
 */
object LaunchApp {

    const val EXTRA_RESULT_RECEIVER = "com.garlano.alarm.radio.services.extra.RESULT_RECEIVER"

    /**
     * Creates the content providers that the manifest declares (Robolectric creates none by itself),
     * as the system does at process start: ProcessLifecycleOwner's and Picasso's.
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (provider in providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java), provider.authority)
        }
    }

    /** The launcher activity, created, started and resumed. */
    fun splash(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        installProviders()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(launcher, launch).setup()
    }

    /** Runs the first-run job that [SplashActivity.onStart] enqueued, reporting to the splash. */
    fun runInitJob(splash: SplashActivity) {
        val receiver = SplashActivity.MyResultReceiver(Handler(Looper.getMainLooper()), WeakReference(splash))
        val service = Robolectric.buildService(AppInitService::class.java).create().get()
        service.onHandleWork(Intent().putExtra(EXTRA_RESULT_RECEIVER, receiver))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the media browser of the main screen bind the media service, as the system would. */
    fun bindMediaService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
    }

    /** Launcher -> first-run job -> the splash's 2 s -> the activity the splash starts, set up. */
    fun toMain(splash: SplashActivity = splash().get() as SplashActivity): ActivityController<MainActivity> {
        runInitJob(splash)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity ?: error("the splash started no activity")
        check(next.component?.className == MainActivity::class.java.name) { "the splash started $next" }
        bindMediaService()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }
}
