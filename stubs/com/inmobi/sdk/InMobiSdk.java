// Stand-in for the InMobi SDK (not served here): keeps the GDPR consent object last given; no SDK runs behind it.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        gdprConsent = consentObject;
    }

    /** The consent object last given, or null. */
    public static JSONObject getGdprConsent() {
        return gdprConsent;
    }
}
