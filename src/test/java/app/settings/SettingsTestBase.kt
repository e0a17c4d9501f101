package app.settings

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.services.AppInitService
import com.garlano.alarm.radio.ui.screens.alarm.AlarmTest
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import radio.alarm.clock.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The settings, consent, rater, ads and telemetry jobs as the user reaches them: SplashActivity, its init job
 * (run as the job scheduler would), then the MainActivity it opens and its bottom bar.
 */
abstract class SettingsTestBase {

    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    protected lateinit var mainController: ActivityController<MainActivity>
    protected val main: MainActivity get() = mainController.get()

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The app's preferences (the device-protected ones, as the app reads them). */
    protected fun prefs() = PreferenceManager.getDefaultSharedPreferences(ContextCompat.createDeviceProtectedStorageContext(app) ?: app)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** From the launcher to a resumed MainActivity, on a device that has a media store with a ringtone. */
    protected fun startMain(): MainActivity {
        AlarmTest.MediaProvider.register()
        resetProcessLifecycle()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val work = Intent().putExtra(
            "com.garlano.alarm.radio.services.extra.RESULT_RECEIVER",
            SplashActivity.MyResultReceiver(Handler(Looper.getMainLooper()), WeakReference(splash))
        )
        Robolectric.buildService(AppInitService::class.java).create().get().onHandleWork(work)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        mainController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return main
    }

    /**
     * ProcessLifecycleOwner is a static that outlives each test's application: its activity counters would still
     * count the activities of earlier tests, and the app's start would send no ON_START to this application's
     * observers (ads start, session count). The counters are set back to "no activity started".
     */
    private fun resetProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
    }

    protected fun screen(): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The settings tab of the bottom bar. */
    protected fun openSettings(): AppSettingsFragment {
        main.findViewById<View>(R.id.settings)!!.performClick()
        idle()
        return screen() as AppSettingsFragment
    }

    protected fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the settings row whose title is the text. */
    protected fun tapRow(settings: AppSettingsFragment, title: String) {
        var row: View = findText(settings.listView, title) ?: throw AssertionError("$title not shown")
        while (row.parent !== settings.listView) row = row.parent as View
        row.performClick()
        idle()
    }

    protected fun dialogView(dialog: Dialog): View = dialog.window!!.decorView
}
