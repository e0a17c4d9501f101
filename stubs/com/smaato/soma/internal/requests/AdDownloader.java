// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the downloader of ads; it downloads nothing here.
package com.smaato.soma.internal.requests;

import android.content.Context;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.UserSettings;
import com.smaato.soma.interstitial.InterstitialAdDispatcher;
import com.smaato.soma.mediation.MediationEventInterstitial;

import java.util.ArrayList;
import java.util.List;

public class AdDownloader implements AdDownloaderInterface {
    private final List<AdListenerInterface> listeners = new ArrayList<>();
    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private InterstitialAdDispatcher mediationInterstitialAdDispatcher;

    public AdDownloader(Context context) {
    }

    @Override
    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    @Override
    public AdSettings getAdSettings() {
        return adSettings;
    }

    @Override
    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** The listener of a mediation network's interstitial; no mediation network runs here, so none. */
    public MediationEventInterstitial.MediationEventInterstitialListener getMediationEventInterstitialListener() {
        return null;
    }

    public void setMediationInterstitialAdDispatcher(InterstitialAdDispatcher dispatcher) {
        mediationInterstitialAdDispatcher = dispatcher;
    }
}
