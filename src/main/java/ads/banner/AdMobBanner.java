/*
 * Loads one AdMob adaptive banner for a BannerManager rotation and reports the result back to that
 * manager. loadBanner discards any previous AdView and builds a new one as wide as the screen in
 * dp. Its request carries each feed URL as a keyword and, under GDPR, a non-personalized flag. The
 * shared listener turns a failure into onBannerFailed, which moves the manager to its next
 * network, and on success posts BannerDisplayer to the main thread. The callback is cast to
 * BannerManager everywhere, and destroy clears it first so later events are dropped.
 */
package ads.banner;

import timber.log.Timber;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.feed.UrlSource;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Objects;

public class AdMobBanner extends Banner {

    /**
     * Null before the first load and after destroy runs; each load replaces it.
     */
    public AdView adView;
    public String adUnitId;
    public AdRequest.Builder requestBuilder;

    public AdMobBanner(String name, Activity activity, UrlSource adConfig, int width, int height, BannerCallback callback, String adUnitId) {
        super(name, activity, adConfig, width, height, callback);
        this.adUnitId = adUnitId;
    }

    @Override
    public void destroy() {
        // Cleared at once, before the posted teardown runs, so a listener event arriving in
        // between finds no callback and does nothing.
        callback = null;
        // The AdView is destroyed on the main thread, whatever thread calls destroy.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
            }
        });
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void loadBanner(boolean isGdpr) {
        // Returns without calling back, so the manager gets neither a load nor a failure from this
        // attempt.
        if (activity == null) {
            return;
        }
        // A missing unit id counts as a failed load, so the manager moves on to its next network.
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (callback != null) {
                ((BannerManager) callback).onBannerFailed();
            }
            return;
        }

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        //create a new view
        adView = new AdView(activity);
        adView.setAdListener(adListener);

        adView.setAdUnitId(adUnitId);
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);

        // Screen width in dp, truncated: 1080 px at density 2.625 gives 411.
        int dpWidth = (int) (display.widthPixels / display.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, dpWidth);
        adView.setAdSize(adSize);

        requestBuilder = new AdRequest.Builder();
        if (isGdpr) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // A null URL list adds no keywords.
        List<String> urls = adConfig.getUrls();
        if (urls != null) {
            for (String url : urls) {
                requestBuilder.addKeyword(url);
            }
        }

        if (adView != null) {
            adView.loadAd(requestBuilder.build());
        }
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (callback != null) {
                ((BannerManager) callback).onBannerFailed();
            }
        }

        @Override
        public void onAdLoaded() {
            if (callback != null) {
                BannerManager manager = (BannerManager) callback;
                synchronized (manager) {
                    // Same conditions as BannerManager.loadBanner's guard; if the manager was
                    // disabled or detached meanwhile, it is reset instead of showing anything.
                    if (manager.activity != null && !manager.keywords.isEmpty() && manager.container != null && manager.enabled) {
                        // The view shown is the manager's current banner, read under its lock; a
                        // null view is handled as a failure.
                        View view = manager.currentBanner != null ? manager.currentBanner.getView() : null;
                        String bannerName = manager.currentBanner != null ? manager.currentBanner.name : null;
                        if (view != null) {
                            Timber.e("showing %s banner", bannerName);
                            // Detach the view from any previous container before showing it
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            new Handler(Looper.getMainLooper()).post(new BannerDisplayer(manager, view));
                        } else {
                            manager.onBannerFailed();
                        }
                    } else {
                        manager.resetState();
                    }
                }
            }
        }

        @Override
        public void onAdOpened() {
            if (callback != null) {
                Objects.requireNonNull((BannerManager) callback);
            }
        }
    };


}
