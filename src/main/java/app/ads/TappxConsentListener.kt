/*
 * Passes consent results to the Tappx privacy manager, granting or denying personal-info consent
 * through the application context held by AdsManager.
 */
package app.ads

import app.consent.ConsentListener
import com.tappx.sdk.android.Tappx

class TappxConsentListener(private val adsManager: AdsManager) : ConsentListener {

    override fun onConsentUpdated() {
        Tappx.getPrivacyManager(adsManager.applicationContext).grantPersonalInfoConsent()
    }

    override fun onConsentFailed() {
        Tappx.getPrivacyManager(adsManager.applicationContext).denyPersonalInfoConsent()
    }
}
