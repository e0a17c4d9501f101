/*
 * Robolectric tests of the consent dialog that the privacy row of the settings tab opens. Each
 * consent test first sets the remote-config texts the dialog is built from, then starts the app
 * and taps the row. The declining test follows one click through to the stored preference, the
 * consent library's status and the consent state each ad SDK reports. The other tests check the
 * dialog's fallback layout when the texts are short, and the two ways the terms page is reached.
 */
package app.settings.consent

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.settings.SettingsTestBase
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.consent.DebugGeography
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.inmobi.sdk.InMobiSdk
import com.mopub.common.MoPub
import com.tappx.sdk.android.Tappx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radio.alarm.clock.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class ConsentTest : SettingsTestBase() {

    /**
     * The remote value is set before startMain, so it is already in place when the dialog is
     * created.
     */
    private fun openConsent(remoteTexts: String): ConsentDialogFragment {
        FirebaseRemoteConfig.getInstance().setRemoteValue("consert_ads", remoteTexts)
        startMain()
        val settings = openSettings()
        // The location is unknown (no consent server is reached), so the privacy row shows the consent dialog.
        tapRow(settings, "Privacy and terms")
        return settings.parentFragmentManager.findFragmentByTag("preference.dialog") as ConsentDialogFragment
    }

    // The consent dialog shows its remote-config texts and button labels; declining stores non-personalised ads
    // and tells AdMob, MoPub, InMobi and Tappx.
    @Test
    fun decliningConsentStoresNonPersonalisedAdsAndTellsEachNetwork() {
        // The fields are separated by '|': the third carries the -app_name- placeholder, which the
        // dialog replaces with the app's name, and the last three give the link text and the no
        // and yes labels.
        val dialog = openConsent("x|0|Hello -app_name-|Second text|Third text|Read the terms|No thanks|Yes please")
        val view = dialog.requireView()
        val shown = texts(view)
        assertTrue(shown.toString(), "Hello Radio Alarm Clock" in shown && "Read the terms" in shown)
        assertEquals("No thanks", view.findViewById<Button>(R.id.btn_consent_no)!!.text.toString())
        assertEquals("Yes please", view.findViewById<Button>(R.id.btn_consent_yes)!!.text.toString())

        view.findViewById<View>(R.id.btn_consent_no)!!.performClick()
        idle()

        // The default of true means a false read proves the decline was written.
        assertFalse(prefs().getBoolean(app.getString(R.string.pref_key_other_consent_personalized_ads), true))
        // The status is read through the device-protected context the app uses, or through the
        // plain context where none is returned.
        val consentInfo = ConsentInformation.getInstance(ContextCompat.createDeviceProtectedStorageContext(app) ?: app)
        assertEquals(ConsentStatus.NON_PERSONALIZED, consentInfo.consentStatus)
        assertEquals(false, InMobiSdk.getGdprConsent()!!.getBoolean("gdpr_consent_available"))
        assertEquals("1", InMobiSdk.getGdprConsent()!!.getString("gdpr"))
        assertEquals(false, MoPub.getPersonalInformationManager().consent)
        assertEquals(false, Tappx.getPrivacyManager(app).personalInfoConsent)
        // Declining also dismisses the dialog, so it is no longer added.
        assertFalse(dialog.isAdded)
    }

    // Texts with too few fields still show the dialog's content (with its own texts) and its buttons.
    @Test
    fun malformedRemoteTextsStillShowTheDialog() {
        // Two fields are fewer than the dialog uses, yet its content is shown and the progress bar
        // hidden.
        val view = openConsent("only|two").requireView()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_content)!!.visibility)
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.pb_loading)!!.visibility)
    }

    // The terms link opens the terms page in a web view.
    @Test
    fun termsLinkOpensTheTermsPage() {
        val dialog = openConsent("x|1|A|B|C|Read the terms|No|Yes")
        dialog.requireView().findViewById<View>(R.id.tv_terms_conditions)!!.performClick()
        idle()

        // The terms dialog is looked up in the same fragment manager that holds the consent
        // dialog.
        assertShowsTerms(dialog.parentFragmentManager.findFragmentByTag("dialog.termsandconditions"))
    }

    // Outside the EEA the privacy row opens the terms page directly, with no consent dialog.
    @Test
    fun outsideTheEeaPrivacyRowOpensTheTermsDirectly() {
        startMain()
        // The debug geography is set after the app starts but before the row is tapped, which is
        // when the location is checked.
        ConsentInformation.getInstance(ContextCompat.createDeviceProtectedStorageContext(app) ?: app)
            .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
        val settings = openSettings()
        tapRow(settings, "Privacy and terms")

        assertShowsTerms(settings.parentFragmentManager.findFragmentByTag("preference.dialog"))
    }

    private fun assertShowsTerms(dialog: Fragment?) {
        val webView = (dialog as WebViewDialogFragment).requireView().findViewById<WebView>(R.id.wv_content)!!
        assertEquals(app.getString(R.string.url_terms_and_conditions), shadowOf(webView).lastLoadedUrl)
    }
}
