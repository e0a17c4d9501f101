// Stand-in for Google Mobile Ads 19.x (not served here): the AdListener callbacks that the app's banner and
// interstitial listeners override. Each does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
