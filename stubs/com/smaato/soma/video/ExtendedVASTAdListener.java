// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: told what becomes of a VAST video ad.
package com.smaato.soma.video;

public interface ExtendedVASTAdListener {
    void onFailedToLoadAd();

    void onReadyToShow();

    void onWillClose();

    void onWillLeaveApp();

    void onWillOpenLandingPage();

    void onWillShow();
}
