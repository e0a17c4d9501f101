// Stand-in for the display.io SDK's shown-ad URL callback (not served): MraidUrlAd has a second loader
// fetch its URL while it is shown and gives the answer to this, which passes it to the ad's state
// listeners.
package ads.mraid.controller;

import java.util.ArrayList;

import app.display.core.ads.loader.UrlLoader;
import display.ads.activity.AdBase;
import display.ads.activity.MraidUrlAd;

public class ViewabilityListener implements UrlLoader.UrlLoaderCallback {
    public final MraidUrlAd ad;
    public final UrlLoader loader;

    public ViewabilityListener(MraidUrlAd ad, UrlLoader loader) {
        this.ad = ad;
        this.loader = loader;
    }

    @Override
    public void onLoaded() {
        for (AdBase.AdStateListener listener : new ArrayList<>(ad.stateListeners)) {
            listener.onLoaded();
        }
    }

    @Override
    public void onFailed() {
        for (AdBase.AdStateListener listener : new ArrayList<>(ad.stateListeners)) {
            listener.onFailed();
        }
    }
}
