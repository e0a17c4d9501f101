package app.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.search.full.ui.SearchResultsShortFragment
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.legacy.ituner.data.APISyncService
import com.garlano.alarm.radio.ui.screens.MainActivity
import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import com.garlano.alarm.radio.ui.screens.radio.search.full.SearchResultsFullFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radio.alarm.clock.R
import server.ApiServer

/**
 * Search, favourites and recents, the server's tabs and the radio tab after the first sync, from
 * the app's start against the API server stand-in, whose settings give the us the tabs Top Stations, My Favourites
 * and Recently Played.
 */
class RadioJobsTest : RadioTestBase() {

    private fun addStation(id: Int, name: String) = ApiServer.addStation(
        """{"id": $id, "ord": $id, "name": "$name", "image_url": "", "country": 1, "hidden": false,
            "streams": [{"id": ${id}1, "url": "/streams/${id}1", "rank": 0, "quality": 128}], "cities": [], "genres": []}"""
    )

    private fun openSearch(): SearchFragment {
        openRadioTab().requireView().findViewById<View>(R.id.search_bar)!!.performClick()
        idle()
        return screen() as SearchFragment
    }

    private fun type(search: SearchFragment, text: String) {
        search.requireView().findViewById<EditText>(R.id.et_search)!!.setText(text)
        idle()
    }

    private fun shortResults(search: SearchFragment): Fragment =
        search.childFragmentManager.findFragmentById(R.id.search_list_stations) as SearchResultsShortFragment

    private fun shortList(search: SearchFragment) = shortResults(search).requireView().findViewById<RecyclerView>(R.id.rv_items)!!

    private fun message(search: SearchFragment): String? =
        shortResults(search).requireView().findViewById<TextView>(R.id.tv_request_message)!!.takeIf { it.isShown }?.text?.toString()

    // A word that two station names hold finds those two, and no other station; a result plays when tapped.
    @Test
    fun searchFindsTheStationsWhoseNamesHoldTheWord() {
        addStation(6, "Harbor Blues")
        startApp()
        val search = openSearch()

        type(search, "Harbor")
        waitFor("the two harbor stations") { titles(shortList(search)) == listOf("Harbor Jazz", "Harbor Blues") }
        tapRow(shortList(search), "Harbor Blues")
        waitFor("its stream plays") { playing(streamUrl("streams/61")) }
    }

    // A played station shows in the recents; a starred one in the favourites (and on the server), also after a
    // restart on the reopened database.
    @Test
    fun playedStationIsRecentAndStarredOneStaysAFavourite() {
        startApp()
        val radio = openRadioTab()
        waitFor("top stations listed") { "Sunset Pop" in shownStations(radio) }
        tapRow(shownPage(radio)!!, "Sunset Pop")
        waitFor("playing") { playing(streamUrl("streams/31")) }

        selectTab(radio, "Recently Played")
        waitFor("in the recents") { shownStations(radio) == listOf("Sunset Pop") }
        main.findViewById<View>(R.id.ib_icon_fav)!!.performClick()
        selectTab(radio, "My Favourites")
        waitFor("in the favourites") { shownStations(radio) == listOf("Sunset Pop") }
        val storage = ContextCompat.createDeviceProtectedStorageContext(app) ?: app
        val token = PreferenceManager.getDefaultSharedPreferences(storage).getString("pref_other_device_token", null)!!
        waitFor("on the server") { ApiServer.favorites(token) == setOf(3L) }

        app.daoSession.database.close()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val radioAgain = openRadioTab()
        selectTab(radioAgain, "My Favourites")
        waitFor("still a favourite") { shownStations(radioAgain) == listOf("Sunset Pop") }
    }

    // The recents keep the nine latest plays, newest first: each play past nine pushes out the oldest. (A tall
    // screen shows all nine.)
    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun recentsKeepTheNineLatestPlays() {
        for (n in 6..12) addStation(n, "Station $n")
        startApp()
        val plays = listOf("Harbor Jazz", "City News Talk", "Sunset Pop", "Thames Classical", "Ribeira FM") + (6..12).map { "Station $it" }
        for ((index, name) in plays.withIndex()) {
            // Recents are stamped in whole seconds: one play a second keeps their order plain.
            val second = System.currentTimeMillis() / 1000
            waitFor("a new second") { System.currentTimeMillis() / 1000 > second }
            tapStation(name)
            waitFor("$name playing") { playing(streamUrl("streams/${index + 1}1")) }
        }

        val radio = openRadioTab()
        selectTab(radio, "Recently Played")
        waitFor("the nine latest") { shownStations(radio) == plays.drop(3).reversed() }
    }

    // On the first run the radio tab opens on the seed database's station, and lists the server's
    // stations as soon as the catalog sync ends, without leaving the tab.
    @Test
    fun firstSyncRefreshesTheShownRadioTab() {
        main = LaunchApp.toMain().get()
        idle()
        val radio = openRadioTab()
        waitFor("the seed's station") { shownStations(radio) == listOf("Harbor Jazz") }

        val sync = Robolectric.buildService(APISyncService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        waitFor("catalog synced", 40_000) { sync.radiosFinished && sync.statsFinished }
        waitFor("the server's stations") { "Sunset Pop" in shownStations(radio) }
    }

    // The server's tabs, in its order, replace the app's own; the tab last looked at opens again.
    @Test
    fun serverTabsShowAndTheLastTabOpensAgain() {
        startApp()
        val radio = openRadioTab()
        assertEquals(listOf("Top Stations", "My Favourites", "Recently Played"), tabTitles(radio))
        assertEquals("Top Stations", selectedTab(radio))

        selectTab(radio, "Recently Played")
        bottomTab(R.id.alarmFragment)
        assertEquals("Recently Played", selectedTab(openRadioTab()))
    }

    // A blank query asks the server nothing (with the server down it still finds "no results"); a query the server
    // can't answer shows the network error.
    @Test
    fun blankQueryAsksNothingAndAFailedSearchSaysSo() {
        startApp()
        val search = openSearch()
        ApiServer.stop()

        type(search, "   ")
        waitFor("no results") { message(search) == app.getString(R.string.TRANS_GENERAL_NO_RESULTS) }
        type(search, "Jazz")
        waitFor("network error") { message(search) == app.getString(R.string.TRANS_NETWORK_ERROR) }
    }

    // More than ten results: the short list shows ten and "show more" opens all of them; radio words and units are
    // dropped from the query ("Harbor FM" asks for "Harbor").
    @Test
    fun moreThanTenResultsOpenInTheFullList() {
        for (n in 6..16) addStation(n, "Harbor $n")
        startApp()
        val search = openSearch()

        type(search, "Harbor FM")
        waitFor("ten shown") { shortList(search).adapter!!.itemCount == 10 }
        val showMore = shortResults(search).requireView().findViewById<View>(R.id.ib_show_more)!!
        assertTrue(showMore.isShown)
        showMore.performClick()
        idle()

        val full = screen() as SearchResultsFullFragment
        waitFor("all twelve") { full.requireView().findViewById<RecyclerView>(R.id.rv_items)!!.adapter!!.itemCount == 12 }
    }
}
