/*
 * Robolectric tests that start the app with SettingsTestBase.startMain, open the settings tab and
 * check what each row shows or starts. Results are read from three places: the texts in the
 * settings list, the intents the activity started as its shadow recorded them, and app objects
 * read back from Koin or the playing service. Dialogs that rows open are found by fragment tag in
 * the settings fragment's parent fragment manager, and taps are followed by idle() so the main
 * looper runs their follow-up work before the asserts.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.radio.usecase.FallbackRingtoneUseCase
import app.ui.preference.webview.WebViewPreferenceFragment
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import com.garlano.alarm.radio.ui.screens.alarm.AlarmTest
import org.koin.core.context.KoinContextHandler
import radio.alarm.clock.R
import java.io.File
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives the list room; texts and findText see only the row views the
 * list has created, so rows that were never laid out could not be found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SettingsScreenTest : SettingsTestBase() {

    // The settings tab lists its rows, the remove-ads row taken off and the version shown.
    @Test
    fun settingsTabListsItsRowsWithTheVersion() {
        startMain()
        // texts walks the list's view tree depth first and collects the text of every TextView,
        // titles and summaries alike.
        val shown = texts(openSettings().listView)

        for (title in listOf("Theme", "Default country", "Fallback alarm ringtone", "Contact us", "Privacy and terms",
                "Rate the app", "Help", "Version")) {
            assertTrue("$title in $shown", title in shown)
        }
        assertFalse("Remove ads" in shown)
        // The version is matched as a whole entry of the list, so it must appear as a text of its
        // own, not inside another row's text.
        assertTrue("1.0.14" in shown)
    }

    // Picking a preset in the equalizer row while a station plays turns the player's equalizer on with it; Off
    // turns it off.
    @Test
    fun equalizerRowSetsThePlayersPreset() {
        startMain()
        tapStation("Harbor Jazz")
        // The equalizer belongs to the playback service, so the test waits until the stream is
        // playing before it changes the preset.
        waitFor("playing") { playing(streamUrl("streams/11")) }
        val settings = openSettings()

        pickEqualizer(settings, "Dance")
        assertTrue(serviceEqualizer().enabled)
        // Picking Dance is expected to select preset index 2 of the player's equalizer.
        assertEquals(2, serviceEqualizer().currentPreset.toInt())

        pickEqualizer(settings, "Off")
        assertFalse(serviceEqualizer().enabled)
    }

    private fun pickEqualizer(settings: AppSettingsFragment, entry: String) {
        tapRow(settings, "Equalizer")
        // The preference library shows a list preference's dialog under this tag in the settings
        // fragment's parent fragment manager.
        val dialog = settings.parentFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment
        val list = (dialog.dialog as AlertDialog).listView
        val row = findText(list, entry) ?: throw AssertionError("$entry not shown")
        // Clicking through the list view with the row's own position lets the dialog handle it as
        // a user tap; idle then lets the choice reach the service.
        list.performItemClick(row, list.getPositionForView(row), 0)
        idle()
    }

    // The contact row opens an email chooser whose text holds the app and device details.
    @Test
    fun contactRowStartsAnEmailChooserWithTheDeviceDetails() {
        startMain()
        tapRow(openSettings(), "Contact us")

        // nextStartedActivity takes the oldest intent the activity started that has not been read
        // yet, here the chooser.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        val text = email.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Version: 1.0.14"))
        assertTrue(text, text.contains("Device: " + Build.MANUFACTURER + " " + Build.MODEL))
        assertTrue(text, text.contains("Android version: " + Build.VERSION.RELEASE))
    }

    // The fallback-ringtone row opens the system ringtone picker; the picked ringtone is stored and shown.
    @Test
    fun fallbackRingtoneRowStoresThePickedRingtone() {
        // The media store's file column now names a file that exists, instead of its default path.
        AlarmTest.MediaProvider.dataPath = File.createTempFile("ringtone", ".ogg").absolutePath
        startMain()
        val settings = openSettings()
        tapRow(settings, "Fallback alarm ringtone")

        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val picked = Uri.parse(AlarmTest.MediaProvider.RINGTONE_URI)
        // receiveResult hands the picker's result back to whoever started that intent, as the
        // system would after the user picks.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        idle()

        assertTrue(AlarmTest.MediaProvider.RINGTONE_TITLE in texts(settings.listView))
        val useCase = KoinContextHandler.get().get<FallbackRingtoneUseCase>()
        assertEquals(AlarmTest.MediaProvider.RINGTONE_URI, useCase.getFallbackRingtone()?.uri)
    }

    // The help row shows the help page, for the device's language, in its web view.
    @Test
    fun helpRowShowsTheHelpPageInItsWebView() {
        startMain()
        val settings = openSettings()
        tapRow(settings, "Help")

        val help = settings.parentFragmentManager.findFragmentByTag("preference.dialog") as WebViewPreferenceFragment
        val webView = help.dialog!!.findViewById<WebView>(R.id.webview)!!
        // en_US is the locale Robolectric runs with by default, so it is the device language here.
        assertEquals("https://www.radio-provider.example/help?locale=en_US", shadowOf(webView).lastLoadedUrl)
    }
}
