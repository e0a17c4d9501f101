package app.ads.mopub

import app.consent.AdsConsentBase
import com.mopub.common.MoPub

class AdsConsentHolder(
    val adsConsent: AdsConsentBase
) {
  /**
   * Resolved on first access, so MoPub is not queried at construction.
   */
  val personalInfoManager
      by lazy { MoPub.getPersonalInformationManager() }
}
