// Stand-in for Google Mobile Ads' mediation adapter (not served here): the life-cycle calls AdMob
// makes on a custom event (the vendored display.io adapters).
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
    void onDestroy();

    void onPause();

    void onResume();
}
