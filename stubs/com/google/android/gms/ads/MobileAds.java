// Stand-in for Google Mobile Ads 19.x (not served here): the SDK's global settings. There is no ad server, so no ad
// request is filled unless a test's own call sets fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Whether banner and interstitial requests get an ad; false (no fill) unless a test's own call sets it. */
    public static boolean fill;

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Ads here have no sound to set. */
    public static void setAppVolume(float volume) {
    }
}
