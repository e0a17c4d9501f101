// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: a full-screen ad. No ad renderer runs here: a received ad is reported as failed to load.
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.UserSettings;
import com.smaato.soma.mediation.MediationEventInterstitial;

public class Interstitial {
    private final InterstitialAdDispatcher interstitialAdDispatcher = new InterstitialAdDispatcher();
    private MediationEventInterstitial.MediationEventInterstitialListener mediationListener;
    private AdSettings adSettings;
    private UserSettings userSettings;
    private InterstitialAdListener listener;

    public Interstitial(Context context) {
    }

    public void setMediationEventInterstitialListener(MediationEventInterstitial.MediationEventInterstitialListener listener) {
        mediationListener = listener;
    }

    public InterstitialAdDispatcher getInterstitialAdDispatcher() {
        return interstitialAdDispatcher;
    }

    public void setAdSettings(AdSettings settings) {
        adSettings = settings;
    }

    public void setUserSettings(UserSettings settings) {
        userSettings = settings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Would load the interstitial's page; there is no page to load here. */
    public void loadXmlForValreFenInterstitial() {
    }

    public void notifyOnReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface banner) {
        if (listener != null) {
            listener.onFailedToLoadAd();
        }
    }
}
