/*
 * Base for ad consent providers: subclasses talk to a consent SDK, while this class reads the
 * stored personalized-ads choice and keeps a listener list.
 */
package app.consent

import android.content.Context
import app.prefs.AppPreferences
import radio.alarm.clock.R

abstract class AdsConsentBase(
    context: Context
) {

  val preferenceStore by lazy { AppPreferences(context) }

  val listeners: MutableList<ConsentListener> = ArrayList()

  abstract fun requestConsentUpdate()

  abstract fun isLocationInEeaOrUnknown(): Boolean

  abstract fun grantPersonalizedAds()

  abstract fun revokePersonalizedAds()

  // Enabled by default, also when no preferences are available
  val isPersonalizedAdsEnabled: Boolean
    get() {
      // Returns true unless the preferences exist and hold false under the consent key.
      val store = preferenceStore
      return store.preferences?.getBoolean(
          store.resources.getString(R.string.pref_key_other_consent_personalized_ads), true) ?: true
    }

  fun addListener(listener: ConsentListener) {
    // A listener equal to one already present is ignored, so each is added once.
    if (listener !in listeners) {
      listeners += listener
    }
  }
}
