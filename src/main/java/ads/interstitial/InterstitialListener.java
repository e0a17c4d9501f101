/*
 * Passes AdMob interstitial events to the InterstitialManager. A failed load makes the manager try
 * its next network. A load is recorded only for the manager's current ad, and it is shown at once
 * if a show was requested meanwhile. Closing records dismissal times and forces a fresh load.
 */
package ads.interstitial;

import timber.log.Timber;
import com.google.android.gms.ads.AdListener;

import java.util.Objects;

public class InterstitialListener extends AdListener {

    public final InterstitialCallback manager;

    private final AdMobInterstitial ad;

    /**
     * The first argument is the ad this listener belongs to, and the second is the callback.
     */
    public InterstitialListener(AdMobInterstitial manager, InterstitialCallback listener) {
        this.manager = listener;
        this.ad = manager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (manager != null) {
            ((InterstitialManager) manager).onLoadFailed();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (manager != null) {
            InterstitialManager m = (InterstitialManager) manager;
            // Loaded is only recorded while the manager is active and this listener's ad is the
            // current interstitial.
            // Otherwise the event is ignored and loadState keeps its value.
            if (m.activity != null && !m.keywords.isEmpty() && m.currentInterstitial != null
                    && ad == m.currentInterstitial) {
                m.loadState = InterstitialManager.LoadState.Loaded;
                Timber.e("Interstitial for \"%s\" loaded", m.keywords.get(m.index));
                // Show right away if a show was requested while loading
                Interstitial2.ShowTrigger trigger = m.showTrigger;
                if (trigger != Interstitial2.ShowTrigger.None && m.enabled) {
                    Interstitial2 current = m.currentInterstitial;
                    // Copying the trigger onto the ad lets onAdClosed see a Timer show; the
                    // manager's pending trigger is cleared after showing.
                    current.showTrigger = trigger;
                    m.showIfReady(current);
                    m.showTrigger = Interstitial2.ShowTrigger.None;
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (manager != null) {
            InterstitialManager m = (InterstitialManager) manager;
            long now = System.currentTimeMillis();
            // Base cooldown
            m.timer.setLastInterstitialDismissed(now);
            // Separate cooldown for timed ads
            Interstitial2 current = m.currentInterstitial;
            // Both cooldowns get the same timestamp when a Timer show closes.
            if (current != null && current.showTrigger == Interstitial2.ShowTrigger.Timer) {
                m.timer.setLastTimedInterstitialDismissed(now);
            }
            // The forced reload drops the closed ad and starts again from the first network.
            m.load(true);
        }
    }

    @Override
    public void onAdClicked() {
        if (manager != null) {
            Objects.requireNonNull((InterstitialManager) manager);
        }
    }
}
