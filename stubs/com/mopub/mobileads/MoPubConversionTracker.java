// Stand-in for the MoPub SDK (not served here): the app-open report. No server is reached, so the report goes nowhere.
package com.mopub.mobileads;

import android.content.Context;

public final class MoPubConversionTracker {
    public MoPubConversionTracker(Context context) {
    }

    public void reportAppOpen() {
    }
}
