// Stand-in for the display.io SDK's ad lifecycle listener (not served; the AdMob adapters import it
// from ads.display.core.callbacks): the events the vendored ad classes send to an ad's listener
// (BaseAd.listener) and those the adapters listen for, written from them. Each is a no-op until a
// listener overrides it.
package app.display.core.callback;

import display.ads.activity.BaseAd;

public interface AdLifecycleCallback {
    default void onAdClick(BaseAd ad) {
    }

    default void onLoadFailed(BaseAd ad) {
    }

    default void onAdClosed(BaseAd ad) {
    }

    default void onReady(BaseAd ad) {
    }

    default void onError(BaseAd ad) {
    }

    default void onClose(BaseAd ad) {
    }

    default void onOpen(BaseAd ad) {
    }

    default void onClick(BaseAd ad) {
    }
}
