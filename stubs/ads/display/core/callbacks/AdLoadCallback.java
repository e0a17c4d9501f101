// Stand-in for the display.io SDK's sequence listener (not served; AdSequence names it
// AdSequenceListener): hears each ad of a sequence that loaded, or that no ad is left.
package ads.display.core.callbacks;

import display.ads.activity.BaseAd;

public interface AdLoadCallback {
    void onLoaded(BaseAd ad);

    void onLoadFailed();
}
