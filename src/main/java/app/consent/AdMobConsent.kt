/*
 * Implements the ads consent contract with the Google consent SDK: it requests the consent status
 * for one publisher ID, reports whether the request location is in the EEA or unknown, and sets
 * the status to personalized or non-personalized. The SDK instance is created lazily on first use.
 */
package app.consent

import android.content.Context
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import androidx.core.content.ContextCompat
import timber.log.Timber

class AdMobConsent(
    context: Context,
    private val admobPublisherId: String
) : AdsConsentBase(context) {

  private val consentInformation by lazy {
    // The device-protected context is preferred; when ContextCompat cannot create one and returns
    // null, the plain context is used.
    ConsentInformation.getInstance(ContextCompat.createDeviceProtectedStorageContext(context) ?: context)
  }

  override fun requestConsentUpdate() {
    // The callback only logs the outcome; it does not notify the listeners kept in the base class.
    consentInformation.requestConsentInfoUpdate(arrayOf(admobPublisherId), ConsentUpdateCallback())
  }

  override fun isLocationInEeaOrUnknown(): Boolean = consentInformation.isRequestLocationInEeaOrUnknown

  override fun grantPersonalizedAds() {
    consentInformation.consentStatus = ConsentStatus.PERSONALIZED
  }

  override fun revokePersonalizedAds() {
    consentInformation.consentStatus = ConsentStatus.NON_PERSONALIZED
  }

  private class ConsentUpdateCallback : ConsentInfoUpdateListener {

    override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
      Timber.d("Updated ConsentInfo")
    }

    override fun onFailedToUpdateConsentInfo(errorDescription: String?) {
      Timber.e("Failed to update ConsentInfo: %s", errorDescription)
    }
  }
}
