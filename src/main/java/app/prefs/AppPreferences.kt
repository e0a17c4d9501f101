/*
 * Writes app settings to the default shared preferences, kept in device-protected storage when
 * that context can be created. Each setter looks up its key in string resources, writes one value,
 * and applies it; when preferences is null it returns without writing.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import radio.alarm.clock.R

class AppPreferences(applicationContext: Context) {

  val resources: Resources = applicationContext.resources
  /**
   * Falls back to the plain context when no device-protected context is returned.
   */
  val preferences: SharedPreferences? =
      PreferenceManager.getDefaultSharedPreferences(ContextCompat.createDeviceProtectedStorageContext(applicationContext) ?: applicationContext)

  fun setPersonalizedAdsConsent(grantConsent: Boolean) {
    // With no preferences the consent choice is silently not stored, and readers then see their
    // own default.
    val editor = preferences?.edit() ?: return
    editor.putBoolean(resources.getString(R.string.pref_key_other_consent_personalized_ads), grantConsent)
    // apply updates the in-memory preferences at once and writes to disk in the background,
    // reporting no failure.
    editor.apply()
  }

  fun setZappingClickCount(clickCount: Int) {
    val editor = preferences?.edit() ?: return
    editor.putInt(resources.getString(R.string.pref_key_other_zapping_click_count), clickCount)
    editor.apply()
  }

  fun setLastInterstitialDismissed(lastInterstitialDismissed: Long) {
    val editor = preferences?.edit() ?: return
    editor.putLong(resources.getString(R.string.pref_key_other_last_interstitial_dismissed), lastInterstitialDismissed)
    editor.apply()
  }

  fun setLastTimedInterstitialDismissed(lastTimedInterstitialDismissed: Long) {
    val editor = preferences?.edit() ?: return
    editor.putLong(resources.getString(R.string.pref_key_other_last_timed_interstitial_dismissed), lastTimedInterstitialDismissed)
    editor.apply()
  }
}
