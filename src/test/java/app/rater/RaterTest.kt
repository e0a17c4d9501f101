package app.rater

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.rater.prefs.RaterStorage
import app.settings.SettingsTestBase
import app.util.AppUtils
import com.garlano.alarm.radio.ui.screens.rater.RaterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import radio.alarm.clock.R

@RunWith(RobolectricTestRunner::class)
class RaterTest : SettingsTestBase() {

    private val storage: RaterStorage get() = KoinContextHandler.get().get<RaterStorage>()

    /** Two earlier sessions; this start opens the third. */
    private fun startThirdSession() {
        storage.incrementSessionsCount()
        storage.incrementSessionsCount()
        startMain()
        assertEquals(3, storage.sessionsCount)
    }

    /** A stream starts playing: the media service sends SHOW_RATER (MediaService2.hideLoading). */
    private fun play() {
        AppUtils.sendBroadcastAction(app, ShowRaterReceiver.ACTION_SHOW_RATER)
        idle()
    }

    private fun startedRater(): Intent? =
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == RaterActivity::class.java.name }

    private fun tap(activity: RaterActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    // J36: the rater opens after its counted sessions and plays; "no" closes it and it stays closed.
    @Test
    fun raterShowsAfterSessionsAndPlaysAndNoClosesItForGood() {
        startThirdSession()
        play()
        play()
        assertEquals(null, startedRater())

        play()
        val intent = startedRater()!!
        val rater = Robolectric.buildActivity(RaterActivity::class.java, intent).setup().get()
        idle()
        tap(rater, R.id.tv_rater_no)
        assertTrue(rater.isFinishing)

        play()
        assertEquals(null, startedRater())
    }

}
