// Stand-in for the Google consent SDK (com.google.ads.consent, not served here). It reaches no consent server, so
// the user's location stays unknown (isRequestLocationInEeaOrUnknown() is true) unless a test device's debug
// geography says otherwise, and an info update answers onFailedToUpdateConsentInfo on the main looper. The consent
// status set by the app and the debug geography are kept in the app's private preferences, where they are read back.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private static final String PREFS = "com.google.ads.consent";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_GEOGRAPHY = "debug_geography";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(final String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToUpdateConsentInfo("No consent server reached; location unknown");
            }
        });
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        preferences.edit().putString(KEY_GEOGRAPHY, debugGeography.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return !DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA.name().equals(preferences.getString(KEY_GEOGRAPHY, null));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }
}
