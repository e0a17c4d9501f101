// Stand-in for the MoPub SDK (not served here): the app-open report. No server is reached; the reports are counted.
package com.mopub.mobileads;

import android.content.Context;

public final class MoPubConversionTracker {
    private static int appOpenReports;

    public MoPubConversionTracker(Context context) {
    }

    public void reportAppOpen() {
        appOpenReports++;
    }

    public static int getAppOpenReports() {
        return appOpenReports;
    }
}
