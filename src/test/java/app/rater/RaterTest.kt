package app.rater

import android.content.BroadcastReceiver
import android.content.Context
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

    /** A stream starts playing: the media service's presenter counts the play, then it sends SHOW_RATER. */
    private fun play() {
        storage.incrementSuccessfulPlays()
        AppUtils.sendBroadcastAction(app, ShowRaterReceiver.ACTION_SHOW_RATER)
        idle()
    }

    private fun startedRater(): Intent? =
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == RaterActivity::class.java.name }

    private fun tap(activity: RaterActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    // The rater opens after its counted sessions and plays; "no" closes it and it stays closed.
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

    // "Yes", then "rate" opens the store page.
    @Test
    fun yesThenRateOpensTheStorePage() {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.app_store_url)))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "store.app.Details" }
        })
        startThirdSession()
        repeat(3) { play() }
        val rater = Robolectric.buildActivity(RaterActivity::class.java, startedRater()!!).setup().get()
        idle()

        tap(rater, R.id.tv_rater_yes)
        tap(rater, R.id.tv_rater_yes)

        val opened = shadowOf(rater).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(app.getString(R.string.app_store_url), opened.dataString)
        assertTrue(rater.isFinishing)
        play()
        assertEquals(null, startedRater())
    }

    // The rate question that "yes" led to stays on screen when the screen is recreated (a rotation).
    @Test
    fun recreatedRaterKeepsTheRateQuestion() {
        startThirdSession()
        repeat(3) { play() }
        val rater = Robolectric.buildActivity(RaterActivity::class.java, startedRater()!!).setup()
        idle()
        tap(rater.get(), R.id.tv_rater_yes)

        rater.recreate()
        idle()
        tap(rater.get(), R.id.tv_rater_yes)

        assertTrue(rater.get().isFinishing)
    }

    // A station played from the radio tab counts as one play, and its start asks for the rater.
    @Test
    fun aPlayedStationCountsOnce() {
        val asked = mutableListOf<Intent>()
        startMain()
        AppUtils.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { asked += intent }
        }, ShowRaterReceiver.ACTION_SHOW_RATER)

        tapStation("Harbor Jazz")
        waitFor("the play counted and the rater asked for") { storage.successfulPlays > 0 && asked.isNotEmpty() }
        Thread.sleep(300)
        idle()
        assertEquals(1, storage.successfulPlays)
        assertEquals(1, asked.size)
    }
}
