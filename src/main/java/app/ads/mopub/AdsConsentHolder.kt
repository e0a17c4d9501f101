/*
 * Bundles an ads consent object with a Lazy that fetches MoPub's personal information manager on
 * first access of its value.
 */
package app.ads.mopub

import app.consent.AdsConsentBase
import com.mopub.common.MoPub

class AdsConsentHolder(
    val consent: AdsConsentBase
) {
  val personalInfoManager
      = lazy { MoPub.getPersonalInformationManager() }
}
