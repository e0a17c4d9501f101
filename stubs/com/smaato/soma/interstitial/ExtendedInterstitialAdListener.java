// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: an interstitial listener that is also told when a click leaves the app.
package com.smaato.soma.interstitial;

public interface ExtendedInterstitialAdListener extends InterstitialAdListener {
    void onWillLeaveApp();
}
