/*
 * Keeps one interstitial loaded by trying ad networks one at a time, in the order the factory
 * gives. load refreshes that order and calls loadInterstitial, which creates the ad for
 * keywords[index] and marks Loading. InterstitialListener marks Loaded, and onLoadFailed moves on
 * until every network has failed. scheduleTimeout runs a 10 s watchdog that forces a reload while
 * no ad is loaded and repeats while enabled. showIfReady shows an ad and resets the zapping count,
 * or reloads when nothing can be shown.
 */
package ads.interstitial;

import timber.log.Timber;
import android.app.Activity;
import android.os.Handler;

import ads.network.factory.AbstractAdNetworkFactory;

import app.consent.AdsConsentBase;
import app.feed.UrlSource;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager implements InterstitialCallback {

    public final AbstractAdNetworkFactory factory;
    public final List<String> keywords = new ArrayList<>();
    public final UrlSource adConfig;
    public final AdTimeouts timing;
    public final AdsConsentBase networkState;
    public final AppPreferences timer;
    public Activity activity;
    public Interstitial2 currentInterstitial;
    public LoadState loadState = LoadState.NotLoaded;
    /**
     * A show request kept until an ad loads; InterstitialListener consumes it.
     */
    public Interstitial2.ShowTrigger showTrigger = Interstitial2.ShowTrigger.None;
    public int index = 0;
    public boolean enabled = false;
    public final Handler handler = new Handler();

    public InterstitialManager(AbstractAdNetworkFactory factory, UrlSource adConfig, AdTimeouts timing, AdsConsentBase networkState, AppPreferences timer) {
        this.factory = factory;
        this.adConfig = adConfig;
        this.timing = timing;
        this.networkState = networkState;
        this.timer = timer;
    }

    public final void clearInterstitial() {
        if (currentInterstitial != null) {
            currentInterstitial.destroy();
            currentInterstitial = null;
        }
    }

    public final void load(boolean forceReset) {
        // Skipped when an ad is already loaded, unless forced.
        if (loadState != LoadState.Loaded || currentInterstitial == null || forceReset) {
            clearInterstitial();
            // Both cases set index to 0 and clear showTrigger; only a forced reset also marks
            // NotLoaded.
            resetState(forceReset);
            keywords.clear();
            keywords.addAll(factory.getNetworkOrder());
            loadInterstitial();
        }
    }

    public final void loadInterstitial() {
        if (activity == null || keywords.isEmpty() || loadState == LoadState.Loaded) {
            return;
        }

        clearInterstitial();
        // Set before loadAd, since loadAd can report failure synchronously and onLoadFailed acts
        // only while Loading.
        loadState = LoadState.Loading;
        String key = keywords.get(index);
        try {
            Timber.e("Loading interstitial for \"%s\"", key);
            currentInterstitial = factory.createAdNetwork(key, activity, adConfig);
            currentInterstitial.loadAd(
                    networkState.isLocationInEeaOrUnknown() && !networkState.isPersonalizedAdsEnabled(),
                    this
            );
        } catch (Exception ex) {
            Timber.e(ex, "Error when loading interstitial for \"%s\"", key);
            onLoadFailed();
        }
    }


    public void onLoadFailed() {
        // Failures are ignored unless a load is in progress, for example a late failure after
        // another network loaded.
        if (activity == null || keywords.isEmpty() || loadState != LoadState.Loading) {
            // No op
        } else {
            // With three networks, failing at 0 or 1 tries the next one at once; failing at 2
            // wraps to 0, marks NotLoaded and leaves the retry to the watchdog.
            index = (index < keywords.size() - 1) ? index + 1 : 0;
            if (index == 0) {
                // Reset the state since there's no ads left
                loadState = LoadState.NotLoaded;
                scheduleTimeout();
            } else {
                // The watchdog is restarted before each attempt, so every network gets its own 10
                // s.
                scheduleTimeout();
                loadInterstitial();
            }
        }
    }

    public final void resetState(boolean resetShowQueue) {
        if (resetShowQueue) {
            // Clear since we are resetting it anyways
            clearInterstitial();
            loadState = LoadState.NotLoaded;
        }
        index = 0;
        showTrigger = Interstitial2.ShowTrigger.None;
    }


    /**
     * Helper method to show interstitial. App level handling.
     *
     * @param interstitial the loaded interstitial to show
     */
    public final void showIfReady(Interstitial2 interstitial) {
        if (!enabled) {
            return;
        }
        if (interstitial.show()) {
            // Reset zapping clicks counter since we just showed it
            timer.setZappingClickCount(0);
            Timber.e("Showing interstitial for origin %s!", interstitial.showTrigger);
        } else {
            load(true);
        }
    }

    public final void scheduleTimeout() {
        // Pending watchdogs are removed, so only one is scheduled.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    if (loadState != LoadState.Loaded) {
                        load(true);
                        Timber.e("Interstitial took to long to load. Retrying...");
                    }
                    // Rescheduled even when an ad is loaded, so the check repeats every 10 s until
                    // disabled.
                    scheduleTimeout();
                }
            }
        }, 10 * 1000);
    }

    public enum LoadState {
        NotLoaded,
        Loading,
        Loaded
    }

}
