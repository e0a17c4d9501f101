package app.settings

import android.content.Intent
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SettingsScreenTest : SettingsTestBase() {

    // J33: the settings tab lists its rows, the remove-ads row taken off and the version shown.
    @Test
    fun settingsTabListsItsRowsWithTheVersion() {
        startMain()
        val shown = texts(openSettings().listView)

        for (title in listOf("Theme", "Default country", "Fallback alarm ringtone", "Contact us", "Privacy and terms",
                "Rate the app", "Help", "Version")) {
            assertTrue("$title in $shown", title in shown)
        }
        assertFalse("Remove ads" in shown)
        assertTrue("1.0.14" in shown)
    }

    // J33: the contact row opens an email chooser whose text holds the app and device details.
    @Test
    fun contactRowStartsAnEmailChooserWithTheDeviceDetails() {
        startMain()
        tapRow(openSettings(), "Contact us")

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
}
