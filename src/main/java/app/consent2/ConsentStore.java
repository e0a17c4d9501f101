/*
 * Loads consent data when constructed. Five IAB consent preferences are copied from the default
 * preferences into consentJson, and a listener is registered to keep that copy updated. The saved
 * consent state, wording text, change timestamp and changed flag are then read from the app's
 * private preferences. All these fields are public and mutable, and nothing here writes them back.
 */
package app.consent2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.util.AndroidContextKt;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentStore {
    public ConsentState consentState = ConsentState.UNKNOWN;
    public String wordingChangedText;
    public long lastChangeTime;
    public JSONObject consentJson = new JSONObject();
    public boolean consentChanged;
    public SharedPreferences appPrefs;
    public SharedPreferences defaultPrefs;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. Without
     * this field the listener could be garbage collected and updates would stop.
     */
    private ConsentPrefsListener prefsListener;

    public ConsentStore(Context context) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            consentJson.put("IABConsent_CMPPresent", PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IABConsent_CMPPresent", false));
            consentJson.put("IABConsent_SubjectToGDPR", AndroidContextKt.getSubjectToGdpr(context));
            consentJson.put("IABConsent_ConsentString", PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_ConsentString", ""));
            consentJson.put("IABConsent_ParsedPurposeConsents", PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_ParsedPurposeConsents", ""));
            consentJson.put("IABConsent_ParsedVendorConsents", PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_ParsedVendorConsents", ""));
        } catch (JSONException ex) {
            Log.e("io.display.sdk.consent", ex.getLocalizedMessage());
        }

        prefsListener = new ConsentPrefsListener(this, defaultPrefs, context);

        defaultPrefs.registerOnSharedPreferenceChangeListener(prefsListener);

        appPrefs = context.getSharedPreferences("io.display.sdk", Context.MODE_PRIVATE);

        try {
            // The stored name is parsed with valueOf. When nothing is saved, the default name
            // UNKNOWN is read back instead.
            consentState = ConsentState.valueOf(appPrefs.getString("consentState", consentState.name()));
        } catch (IllegalArgumentException e) {
            // stored name is not a known state; keep the default
        }

        wordingChangedText = appPrefs.getString("consentWordingChanged", "");

        // Zero means no change time was saved.
        lastChangeTime = appPrefs.getLong("consentLastChangeTs", 0);

        consentChanged = appPrefs.getBoolean("consentChanged", false);
    }
}
