// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: told what becomes of an interstitial.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onFailedToLoadAd();

    void onReadyToShow();

    void onWillClose();

    void onWillOpenLandingPage();

    void onWillShow();
}
