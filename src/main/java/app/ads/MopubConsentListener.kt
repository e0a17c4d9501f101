/*
 * Relays consent results to the MoPub personal info manager, granting or revoking consent only
 * when the location is in the EEA or unknown. A null manager is skipped.
 */
package app.ads

import app.ads.mopub.AdsConsentHolder
import app.consent.ConsentListener

class MopubConsentListener(
    private val consent: AdsConsentHolder
) : ConsentListener {

    override fun onConsentUpdated() {
        val adsConsent = consent.consent
        if (adsConsent.isLocationInEeaOrUnknown()) {
            consent.personalInfoManager.value?.grantConsent()
        }
    }

    override fun onConsentFailed() {
        val adsConsent = consent.consent
        if (adsConsent.isLocationInEeaOrUnknown()) {
            consent.personalInfoManager.value?.revokeConsent()
        }
    }
}
