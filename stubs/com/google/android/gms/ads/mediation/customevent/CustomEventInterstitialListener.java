// Stand-in for Google Mobile Ads' custom event interstitial listener (not served here): what a custom
// event tells AdMob of its interstitial.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();
}
