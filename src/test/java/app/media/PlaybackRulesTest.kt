package app.media

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import radio.alarm.clock.R
import server.ApiServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The rules and error paths that playback rests on: stream selection, playlists, unreachable network, favourites. */
class PlaybackRulesTest : PlaybackTestBase() {

    /** Streams and playlists of the test's own stations, on 127.0.0.1: a path it does not know answers 404. */
    private lateinit var streams: HttpServer
    private val files = mutableMapOf<String, Pair<String, String>>()

    private fun local(path: String) = "http://127.0.0.1:${streams.address.port}$path"

    @Before
    fun startStreams() {
        streams = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        streams.createContext("/") { exchange ->
            val file = files[exchange.requestURI.path]
            val body = (file?.second ?: "not found").toByteArray()
            exchange.responseHeaders.add("Content-Type", file?.first ?: "text/plain")
            exchange.sendResponseHeaders(if (file != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        streams.start()
    }

    @After
    fun stopStreams() = streams.stop(0)

    private fun addStation(id: Int, name: String, urls: List<String>, status: String? = null) {
        val streamList = urls.mapIndexed { i, url -> """{"id": ${id * 10 + i + 1}, "url": "$url", "rank": $i, "quality": 128}""" }
        ApiServer.addStation("""{"id": $id, "ord": ${id + 10}, "name": "$name", "image_url": "", "country": 1, "hidden": false,
            ${status?.let { "\"status\": \"$it\"," } ?: ""} "streams": [${streamList.joinToString()}],
            "cities": [{"city": 1, "frequency": "99.9"}], "genres": [1]}""")
    }

    // Every stream is tried in turn; when none plays the session reports the error and nothing plays.
    @Test
    fun stationWhoseStreamsAllFailShowsTheError() {
        addStation(7, "Broken Signal", listOf(local("/gone/1"), local("/gone/2")))
        startApp()
        tapStation("Broken Signal")

        waitFor("error") { sessionState() == PlaybackStateCompat.STATE_ERROR }
        assertTrue(DeviceMediaPlayer.requested.containsAll(listOf(local("/gone/1"), local("/gone/2"))))
        assertTrue(players.none { shadowOf(it).isReallyPlaying })
    }

    // A station's m3u or pls playlist is fetched and the stream it names is played.
    @Test
    fun playlistUrlsResolveToTheirStreams() {
        files["/live.m3u"] = "audio/x-mpegurl" to "#EXTM3U\n#EXTINF:-1,Harbor\n${streamUrl("streams/11")}\n"
        files["/live.pls"] = "audio/x-scpls" to "[playlist]\nNumberOfEntries=1\nFile1=${streamUrl("streams/31")}\nTitle1=Sunset\n"
        addStation(8, "Playlist Radio", listOf(local("/live.m3u")))
        addStation(9, "Shoutcast Radio", listOf(local("/live.pls")))
        // A stream address with a query (a token) is an entry too, not a pls key line.
        files["/token.m3u"] = "audio/x-mpegurl" to "#EXTM3U\n${streamUrl("streams/12")}?sid=1\n"
        addStation(12, "Token Radio", listOf(local("/token.m3u")))
        startApp()

        tapStation("Playlist Radio")
        waitFor("m3u stream playing") { playing(streamUrl("streams/11")) }
        tapStation("Shoutcast Radio")
        waitFor("pls stream playing") { playing(streamUrl("streams/31")) }
        tapStation("Token Radio")
        waitFor("m3u stream with a query playing") { playing(streamUrl("streams/12") + "?sid=1") }
    }

    // An unavailable station plays the unavailable-station sound, then a similar station (same country and genre).
    @Test
    fun unavailableStationPlaysTheJingleThenASimilarStation() {
        addStation(10, "Closed Jazz", listOf(local("/gone/10")), status = "UNAVAILABLE")
        startApp()
        tapStation("Closed Jazz")

        waitFor("jingle playing") { players.any { shadowOf(it).isReallyPlaying && sourceOf(it)?.startsWith("http") == false } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        waitFor("similar station playing") { playing(streamUrl("streams/11")) }
    }

    // Without a network the reachability check tells the user so.
    @Test
    fun unreachableNetworkShowsTheNetworkError() {
        startApp()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tapStation("Harbor Jazz")

        waitFor("toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.TRANS_NETWORK_ERROR) }
    }

    // The mini player's star toggles the station's favourite through the service and shows the result.
    @Test
    fun miniPlayerStarShowsTheFavouriteResult() {
        startApp()
        tapStation("Harbor Jazz")
        waitFor("playing") { playing(streamUrl("streams/11")) }
        waitFor("not a favourite") { iconOf(R.id.ib_icon_fav) == R.drawable.mytuner_vec_star }

        miniPlayer(R.id.ib_icon_fav).performClick()
        waitFor("favourite") { iconOf(R.id.ib_icon_fav) == R.drawable.mytuner_vec_star_filled }
        miniPlayer(R.id.ib_icon_fav).performClick()
        waitFor("no longer a favourite") { iconOf(R.id.ib_icon_fav) == R.drawable.mytuner_vec_star }
    }

    // The mini player's alarm and sleep-timer icons open a new alarm or timer that suggests the current station.
    @Test
    fun miniPlayerIconsOpenANewAlarmOrTimerForTheStation() {
        startApp()
        tapStation("Harbor Jazz")
        waitFor("playing") { playing(streamUrl("streams/11")) }

        miniPlayer(R.id.ib_icon_alarm).performClick()
        idle()
        assertEquals(R.id.nav_graph_alarm_detail, navController().currentDestination!!.parent!!.id)
        assertEquals("1", navController().currentBackStackEntry!!.arguments!!.getString("suggestedRadioId"))

        navController().popBackStack()
        miniPlayer(R.id.ib_icon_sleep_timer).performClick()
        idle()
        assertEquals(R.id.nav_graph_sleep_timer_detail, navController().currentDestination!!.parent!!.id)
        assertEquals("1", navController().currentBackStackEntry!!.arguments!!.getString("suggestedRadioId"))
    }
}
