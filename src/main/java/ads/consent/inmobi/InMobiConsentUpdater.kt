/*
 * Pushes the app's GDPR consent state into the InMobi SDK. Construction applies the current
 * personalized-ads flag at once, and applyConsent can be called again with a new flag. Each call
 * sends a JSON object holding a consent flag and an EEA marker.
 */
package ads.consent.inmobi

import app.consent.AdsConsentBase
import com.inmobi.sdk.InMobiSdk
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class InMobiConsentUpdater(private val adsConsentModule: AdsConsentBase) {
    init {
        applyConsent(isConsentGenerated = adsConsentModule.isPersonalizedAdsEnabled)
    }

    fun applyConsent(isConsentGenerated : Boolean) {
        val config = JSONObject()
        try {
            if (isConsentGenerated) {
                config.put("gdpr_consent_available", true)
            } else {
                config.put("gdpr_consent_available", false)
            }
            // Sends "1" when the location is in the EEA or unknown, so an unknown location is
            // handled like the EEA.
            config.put("gdpr", if (adsConsentModule.isLocationInEeaOrUnknown()) "1" else "0")
        } catch (e: JSONException) {
            Timber.e(e, "Error while changing consent")
        }
        // This runs even after a caught JSONException, sending whatever keys were put before it.
        InMobiSdk.updateGDPRConsent(config)
    }
}
