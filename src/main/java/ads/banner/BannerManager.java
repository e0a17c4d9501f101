/*
 * Shows banners in the container by trying ad networks one at a time, in the order the factory
 * gives. reset reloads that order, starts the first network and schedules a BannerReloader after
 * the timing interval. loadBanner creates the banner for keywords[index] and posts its load on
 * retryHandler. Each failure calls onBannerFailed, which advances index cyclically and loads
 * again; when the cycle wraps to 0, the next attempt waits 20 s with the container hidden.
 * activity, container and enabled must be set before reset does anything.
 */
package ads.banner;

import timber.log.Timber;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.consent.AdsConsentBase;
import app.feed.UrlSource;

import ads.loader.factory.AbstractAdLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class BannerManager implements BannerCallback {

    public final AbstractAdLoaderFactory bannerFactory;
    public final List<String> keywords = new ArrayList<>();
    public final UrlSource adConfig;
    public final Ticker timing;
    public final AdsConsentBase networkState;
    public Activity activity;
    public ViewGroup container;
    public Banner currentBanner;
    /**
     * Position in keywords of the network being tried; BannerDisplayer sets it to 0 once a banner
     * shows.
     */
    public int index = 0;
    public final Handler retryHandler = new Handler();
    public final Handler reloadHandler = new Handler();
    /**
     * Starts false, so reset and loadBanner do nothing until the owner enables it.
     */
    public boolean enabled = false;

    public BannerManager(AbstractAdLoaderFactory bannerFactory, UrlSource adConfig, Ticker timing, AdsConsentBase networkState) {
        this.bannerFactory = bannerFactory;
        this.adConfig = adConfig;
        this.timing = timing;
        this.networkState = networkState;
    }

    public final void clearBanner() {
        if (currentBanner != null) {
            currentBanner.destroy();
            currentBanner = null;
        }
    }

    public final void reset() {
        // Runs before the guard, so a reset while disabled or detached still cancels pending
        // retries and reloads.
        resetState();
        if (activity == null || container == null || !enabled) {
            return;
        }

        clearBanner();
        keywords.clear();
        keywords.addAll(bannerFactory.getNetworkOrder());
        loadBanner(false);
        reloadHandler.removeCallbacksAndMessages(null);
        reloadHandler.postDelayed(new BannerReloader(this), timing.getTimeMillis());
    }

    /**
     * Synchronized on the manager, the same lock that AdMobBanner's onAdLoaded takes.
     */
    public final synchronized void loadBanner(boolean handleDelay) {
        if (activity == null || keywords.isEmpty() || container == null || !enabled) {
            resetState();
            return;
        }

        if (currentBanner != null) {
            currentBanner.destroy();
            currentBanner = null;
        }

        try {
            currentBanner = bannerFactory.createLoader(keywords.get(index), activity, adConfig, container.getWidth(), container.getHeight(), this);
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Non-personalized ads are requested when the user is in the EEA or the
                        // location is unknown, and personalized ads are off.
                        currentBanner.loadBanner(networkState.isLocationInEeaOrUnknown() && !networkState.isPersonalizedAdsEnabled());
                    } catch (Exception ex) {
                        Timber.e(ex, "Banner load exception");
                        onBannerFailed();
                    }
                }
            }, (index == 0 && handleDelay) ? 20000 : 0);

            // After cycling through all networks, wait and hide the container
            if (index == 0 && handleDelay) {
                container.setVisibility(View.GONE);
            }
        } catch (IllegalArgumentException ex) {
            // A banner that cannot be created is reported as a failure after the same delay, so
            // the rotation goes on.
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBannerFailed();
                }
            }, (index == 0 && handleDelay) ? 20000 : 0);
        }
    }

    public void onBannerFailed() {
        String key = index < keywords.size() ? keywords.get(index) : "INVALID";
        Timber.e("Error when showing %s banner.", key);
        // With three networks the index goes 0 to 1, 1 to 2, and 2 back to 0.
        index = (index < keywords.size() - 1) ? index + 1 : 0;
        loadBanner(true);
    }

    public final void resetState() {
        retryHandler.removeCallbacksAndMessages(null);
        reloadHandler.removeCallbacksAndMessages(null);
        index = 0;
    }

}
