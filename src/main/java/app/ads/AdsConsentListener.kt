/*
 * Forwards consent results to the InMobi consent updater: true when consent is updated, false when
 * it fails.
 */
package app.ads

import ads.consent.inmobi.InMobiConsentUpdater
import app.consent.ConsentListener

class AdsConsentListener(
    private val consent: InMobiConsentUpdater
) : ConsentListener {

    override fun onConsentUpdated() {
        consent.applyConsent(true)
    }

    override fun onConsentFailed() {
        consent.applyConsent(false)
    }
}
