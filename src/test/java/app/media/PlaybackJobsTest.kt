package app.media

import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import app.prefs.store.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf
import radio.alarm.clock.R

/** One test per playback job, each from the app's start. */
class PlaybackJobsTest : PlaybackTestBase() {

    private fun title() = (miniPlayer(R.id.tv_player_title) as TextView).text.toString()

    private fun subtitle() = (miniPlayer(R.id.tv_player_subtitle) as TextView).text.toString()

    // A tap on a station in the radio tab starts the media service's player on the station's stream.
    @Test
    fun tappingAStationPlaysItsStream() {
        startApp()
        tapStation("Harbor Jazz")

        waitFor("stream playing") { playing(streamUrl("streams/11")) }
        waitFor("session playing") { sessionState() == PlaybackStateCompat.STATE_PLAYING }
    }

    // The mini player shows the station, and its button follows and switches the service's play state.
    @Test
    fun miniPlayerShowsTheStationAndSwitchesPlayPause() {
        startApp()
        tapStation("Harbor Jazz")
        waitFor("mini player shows the station") {
            miniPlayer(R.id.player_container).visibility == View.VISIBLE && title() == "Harbor Jazz" &&
                iconOf(R.id.ib_icon_play_pause) == R.drawable.mytuner_vec_pause
        }

        miniPlayer(R.id.ib_icon_play_pause).performClick()
        waitFor("paused") { sessionState() == PlaybackStateCompat.STATE_PAUSED && !playing(streamUrl("streams/11")) }
        waitFor("play shown") { iconOf(R.id.ib_icon_play_pause) == R.drawable.mytuner_vec_play }

        miniPlayer(R.id.ib_icon_play_pause).performClick()
        waitFor("playing again") { playing(streamUrl("streams/11")) && iconOf(R.id.ib_icon_play_pause) == R.drawable.mytuner_vec_pause }
    }

    // The media notification and the session show the station; the notification's button (a media button
    // through MediaButtonReceiver) and the session's transport controls reach the player; removing the task stops.
    @Test
    fun notificationAndSessionShowTheStationAndControlThePlayer() {
        startApp()
        tapStation("Harbor Jazz")
        waitFor("playing") { playing(streamUrl("streams/11")) }
        waitFor("notification") { notification()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Harbor Jazz" }
        assertEquals("Harbor Jazz", sessionTitle())
        // The server's now-playing, which renders the playing state as it comes, is in before the controls are used.
        waitFor("now playing") { nowPlayingShown() }

        notification()!!.actions.single().actionIntent.send()
        idle()
        val mediaButton = generateSequence { shadowOf(app).nextStartedService }.first { it.action == Intent.ACTION_MEDIA_BUTTON }
        serviceController.withIntent(mediaButton).startCommand(0, 2)
        waitFor("paused from the notification") { sessionState() == PlaybackStateCompat.STATE_PAUSED && !playing(streamUrl("streams/11")) }

        session.transportControls.play()
        waitFor("played from the session") { playing(streamUrl("streams/11")) }

        service.onTaskRemoved(Intent())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    // The session's stop (lock screen, headset, a swiped-away notification) stops the player and takes the
    // notification down.
    @Test
    fun sessionStopStopsThePlayerAndRemovesTheNotification() {
        startApp()
        tapStation("Harbor Jazz")
        waitFor("playing with its notification") { playing(streamUrl("streams/11")) && nowPlayingShown() }

        session.transportControls.stop()
        waitFor("stopped") { sessionState() == PlaybackStateCompat.STATE_STOPPED }
        assertFalse(playing(streamUrl("streams/11")))
        assertNull(notification())
    }

    // The server's now-playing for the station shows in the mini player, the notification and the session.
    @Test
    fun nowPlayingFromTheServerShows() {
        startApp()
        tapStation("Harbor Jazz")

        waitFor("now playing in the mini player") { subtitle() == "The Quartet — Blue Harbor" }
        waitFor("now playing in the notification") { nowPlayingShown() }
        assertEquals("Blue Harbor", session.metadata.getString("EXTRA_MUSIC_SONG"))
    }

    // The stored equalizer preset is applied to the player's audio session (a change from settings:
    // SettingsScreenTest).
    @Test
    fun storedEqualizerPresetIsApplied() {
        startApp()
        val preferences = object : KoinComponent {}.get<KeyValueStore>()
        preferences.putString(app.getString(R.string.pref_key_eq), "2")
        tapStation("Harbor Jazz")
        waitFor("playing") { playing(streamUrl("streams/11")) }

        val equalizer = serviceEqualizer()
        assertTrue(equalizer.enabled)
        assertEquals(2, equalizer.currentPreset.toInt())
    }

    private fun nowPlayingShown() =
        notification()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "The Quartet — Blue Harbor"
}
