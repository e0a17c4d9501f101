/*
 * Passes VAST video events on to the interstitial listener in owner.multiFormat.d, making one call
 * per event with the same name.
 */
package app.valrefen.loader;

import com.smaato.soma.interstitial.ExtendedInterstitialAdListener;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.ExtendedVASTAdListener;

public class VastListenerForwarder implements ExtendedVASTAdListener {

    /**
     * multiFormat.d is read again at each event rather than captured once, so every event uses
     * whatever listener is there at that moment.
     */
    public final VideoLoadTask owner;

    public VastListenerForwarder(VideoLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailedToLoadAd() {
        owner.multiFormat.d.onFailedToLoadAd();

    }

    @Override
    public void onReadyToShow() {
        owner.multiFormat.d.onReadyToShow();

    }

    @Override
    public void onWillClose() {
        owner.multiFormat.d.onWillClose();

    }

    @Override
    public void onWillLeaveApp() {
        // onWillLeaveApp exists only on ExtendedInterstitialAdListener, so a plain
        // InterstitialAdListener gets no call for this event.
        InterstitialAdListener listener2 = owner.multiFormat.d;
        if (listener2 instanceof ExtendedInterstitialAdListener) {
            ((ExtendedInterstitialAdListener) listener2).onWillLeaveApp();
        }

    }

    @Override
    public void onWillOpenLandingPage() {
        owner.multiFormat.d.onWillOpenLandingPage();

    }

    @Override
    public void onWillShow() {
        owner.multiFormat.d.onWillShow();

    }
}
