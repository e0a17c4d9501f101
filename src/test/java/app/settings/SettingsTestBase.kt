package app.settings

import android.Manifest
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.media.PlaybackTestBase
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.SplashActivity
import com.garlano.alarm.radio.ui.screens.alarm.AlarmTest
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import org.robolectric.Shadows.shadowOf
import radio.alarm.clock.R

/**
 * The settings, consent, rater, ads and telemetry jobs as the user reaches them (PlaybackTestBase: SplashActivity,
 * its init job and sync, the media service, then MainActivity), on a device whose media store has a ringtone.
 */
abstract class SettingsTestBase : PlaybackTestBase() {

    /** The app's preferences (the device-protected ones, as the app reads them). */
    protected fun prefs() = PreferenceManager.getDefaultSharedPreferences(ContextCompat.createDeviceProtectedStorageContext(app) ?: app)

    /** From the launcher to a resumed MainActivity; the user has let the app read the device's audio files. */
    protected fun startMain(): MainActivity {
        AlarmTest.MediaProvider.register()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        resetProcessLifecycle()
        return startApp(LaunchApp.splash().get() as SplashActivity)
    }

    /**
     * ProcessLifecycleOwner is a static that outlives each test's application; its library's content provider (which
     * LaunchApp creates) attaches it to this test's application. Its activity counters are set back to "no activity
     * started" first, so the app's start sends ON_CREATE/ON_START to the application's observers (sign-in, ads start,
     * session count).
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

    /** Taps the settings row whose title is the text. */
    protected fun tapRow(settings: AppSettingsFragment, title: String) {
        var row: View = findText(settings.listView, title) ?: throw AssertionError("$title not shown")
        while (row.parent !== settings.listView) row = row.parent as View
        row.performClick()
        idle()
    }

    protected fun dialogView(dialog: Dialog): View = dialog.window!!.decorView
}
