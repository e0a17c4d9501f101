/*
 * Forwards display ad lifecycle events to the mediation banner listener reached through
 * loadListener.loader. An event is forwarded only when the ad's placementName equals the adapter's
 * placementId, and onReady is ignored.
 */
package io.display.adapters.admob;

import app.display.core.callback.AdLifecycleCallback;
import display.ads.activity.BaseAd;

public class BannerEventListener implements AdLifecycleCallback {

    public final BannerLoadListener loadListener;

    public BannerEventListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onReady(BaseAd ad) {

    }

    @Override
    public void onError(BaseAd ad) {
        // An error after load is reported as an internal error, not as no fill.
        if (ad.placementName.equals(loadListener.loader.adapter.placementId)) {
            loadListener.loader.listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR);
        }
    }

    @Override
    public void onClose(BaseAd ad) {
        if (ad.placementName.equals(loadListener.loader.adapter.placementId)) {
            loadListener.loader.listener.onAdClosed();
        }
    }

    @Override
    public void onOpen(BaseAd ad) {
        if (ad.placementName.equals(loadListener.loader.adapter.placementId)) {
            loadListener.loader.listener.onAdOpened();
        }
    }

    @Override
    public void onClick(BaseAd ad) {
        if (ad.placementName.equals(loadListener.loader.adapter.placementId)) {

            // A click is reported both as a click and as leaving the application.
            loadListener.loader.listener.onAdClicked();
            loadListener.loader.listener.onAdLeftApplication();
        }
    }

}
