// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: passes mediation events to its interstitial; no mediation network runs here to send any.
package com.smaato.soma.interstitial;

public class InterstitialAdDispatcher {
}
