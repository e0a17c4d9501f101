// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: an interstitial ad from a mediation network, with the type of its listener.
package com.smaato.soma.mediation;

public abstract class MediationEventInterstitial {
    public interface MediationEventInterstitialListener {
    }
}
