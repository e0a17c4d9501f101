/*
 * Keeps a consent store's JSON copy of IAB consent preferences current. When one of five tracked
 * keys changes in the watched preferences, the listener rereads that value and overwrites the
 * matching entry in the store's consentJson. Changes to any other key are ignored.
 */
package app.consent2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.util.AndroidContextKt;

import org.json.JSONException;

public class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ConsentStore store;
    public final SharedPreferences prefs;
    public final Context context;

    public ConsentPrefsListener(ConsentStore store, SharedPreferences prefs, Context context) {
        this.store = store;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is skipped. So are changes reported by any preferences object other than the
        // one this listener watches.
        if (key != null && sharedPreferences.equals(prefs)) {
            try {
                switch (key) {
                    case "IABConsent_CMPPresent":
                        // Values are reread from the context's default preferences, not from the
                        // instance that changed, and the store registers this listener on those
                        // same defaults. A missing value falls back to false or an empty string.
                        store.consentJson.put("IABConsent_CMPPresent", PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("IABConsent_CMPPresent", false));
                        break;
                    case "IABConsent_SubjectToGDPR":
                        // The subject-to-GDPR value comes from a helper on the context, not from a
                        // direct preference read.
                        store.consentJson.put("IABConsent_SubjectToGDPR", AndroidContextKt.getSubjectToGdpr(this.context));
                        break;
                    case "IABConsent_ConsentString":
                        store.consentJson.put("IABConsent_ConsentString", PreferenceManager.getDefaultSharedPreferences(this.context).getString("IABConsent_ConsentString", ""));
                        break;
                    case "IABConsent_ParsedPurposeConsents":
                        store.consentJson.put("IABConsent_ParsedPurposeConsents", PreferenceManager.getDefaultSharedPreferences(this.context).getString("IABConsent_ParsedPurposeConsents", ""));
                        break;
                    case "IABConsent_ParsedVendorConsents":
                        store.consentJson.put("IABConsent_ParsedVendorConsents", PreferenceManager.getDefaultSharedPreferences(this.context).getString("IABConsent_ParsedVendorConsents", ""));
                        break;
                }
            } catch (JSONException ex) {
                // If a put fails it is logged, and consentJson keeps its earlier entry for that
                // key.
                Log.e("io.display.sdk.consent", ex.getLocalizedMessage());
            }
        }
    }
}
