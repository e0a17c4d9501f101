package app.home

import android.media.RingtoneManager
import android.net.Uri
import app.location.country.DefaultCountryStore
import app.server.settings.ServerSettingsRepository
import app.util.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.koin.android.ext.android.get
import org.robolectric.shadows.ShadowDialog
import radio.alarm.clock.R
import server.ApiServer
import java.io.File
import java.io.InputStreamReader

/**
 * The radio tab when the server names no tabs for the app: the app's own Top (the default country's stations) and
 * Favourites; the default country from the settings screen.
 */
class CountryTopTest : RadioTestBase() {

    private val usStations = listOf("Harbor Jazz", "City News Talk", "Sunset Pop")

    /** The app's start, with the server's settings (which name no tabs) in. */
    private fun startWithoutServerTabs() {
        startApp()
        val repository = app.get<ServerSettingsRepository>()
        repository.fetchSettings()
        waitFor("the server's settings, without tabs") { repository.settings != null && repository.items.isEmpty() }
    }

    // The radio tab lists the default country's stations (the locale's: us) and a tap plays the station.
    @Test
    fun radioTabListsTheCountrysStationsAndPlaysATappedOne() {
        startWithoutServerTabs()
        val radio = openRadioTab()

        assertEquals(listOf("Top", "Favourites"), tabTitles(radio))
        waitFor("the stations of the us") { shownStations(radio) == usStations }
        tapRow(shownPage(radio)!!, "Harbor Jazz")
        waitFor("its stream plays") { playing(streamUrl("streams/11")) }
    }

    // The settings row opens the country list; the picked country is kept and the radio tab lists its stations.
    @Test
    fun pickingACountryInSettingsChangesTheRadioTab() {
        // The device has a default ringtone, which the settings screen shows as the first fallback ringtone.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, Uri.parse("content://media/internal/audio/media/7"))
        startWithoutServerTabs()
        val radio = openRadioTab()
        waitFor("the stations of the us") { shownStations(radio) == usStations }

        bottomTab(R.id.settings)
        tapRow(main.window.decorView, "Default country")
        val dialog = ShadowDialog.getLatestDialog()
        waitFor("the countries listed") { findText(dialogView(dialog), "United Kingdom") != null }
        tapRow(dialogView(dialog), "United Kingdom")

        assertFalse(dialog.isShowing)
        assertEquals("gb", app.get<DefaultCountryStore>().getDefaultCountry(false))
        val radioAgain = openRadioTab()
        waitFor("the stations of the uk") { shownStations(radioAgain) == listOf("Thames Classical") }
    }

    // The open tab reloads when the default country changes.
    @Test
    fun openTabReloadsOnACountryChange() {
        startWithoutServerTabs()
        val radio = openRadioTab()
        waitFor("the stations of the us") { shownStations(radio) == usStations }

        app.get<DefaultCountryStore>().setDefaultCountry("pt")
        AppUtils.sendBroadcast(app, "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED")

        waitFor("the stations of portugal") { shownStations(radio) == listOf("Ribeira FM") }
    }

    companion object {
        /** The stand-in's data with every country's tabs and the default tabs taken out. */
        @JvmStatic
        @BeforeClass
        fun serverWithoutTabs() {
            val data = InputStreamReader(ApiServer::class.java.getResourceAsStream("/server/api-data.json")!!).use {
                JsonParser.parseReader(it).asJsonObject
            }
            data.getAsJsonArray("countries").forEach { it.asJsonObject.remove("tabs") }
            data.add("default_tabs", JsonArray())
            val file = File.createTempFile("api-data-without-tabs", ".json").apply { deleteOnExit() }
            file.writeText(data.toString())
            System.setProperty(ApiServer.DATA_PROPERTY, file.path)
            ApiServer.reset()
        }

        @JvmStatic
        @AfterClass
        fun serverWithItsData() {
            System.clearProperty(ApiServer.DATA_PROPERTY)
            ApiServer.reset()
        }
    }
}
