package app.rater

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.rater.prefs.RaterStorage
import com.garlano.alarm.radio.ui.screens.rater.RaterActivity

/**
 * Receives SHOW_RATER, which the media service sends each time a stream starts playing (its presenter
 * counts the play itself). The rater opens once enough sessions and plays are counted, no
 * playback error was reported in this session, and the prompt was not answered yet (RaterActivity
 * marks it after "no" or after opening the store).
 */
class ShowRaterReceiver(
    private val activity: Activity,
    private val raterStorage: RaterStorage
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ACTION_SHOW_RATER) return
        if (!raterStorage.raterAnswered && !raterStorage.raterErrors &&
            raterStorage.sessionsCount >= MIN_SESSIONS && raterStorage.successfulPlays >= MIN_PLAYS
        ) {
            activity.startActivity(Intent(activity, RaterActivity::class.java))
        }
    }

    companion object {
        const val ACTION_SHOW_RATER = "com.garlano.mytuner.events.SHOW_RATER"
        const val MIN_SESSIONS = 3
        const val MIN_PLAYS = 3
    }
}
