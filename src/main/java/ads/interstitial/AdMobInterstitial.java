/*
 * Prepares an AdMob interstitial request and hands the actual load to InterstitialLoader on the
 * main thread. loadAd builds the request with a non-personalized flag under GDPR and each feed URL
 * as a keyword. It stores the request in requestBuilder for the loader to read. destroy installs
 * an empty listener, so later ad events stop reaching InterstitialListener and the manager.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.feed.UrlSource;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class AdMobInterstitial extends Interstitial2 {

    public InterstitialAd interstitialAd;
    public String adUnitId;
    public AdRequest.Builder requestBuilder;

    public AdMobInterstitial(Activity activity, String name, UrlSource adConfig, String adUnitId) {
        super(name, activity, adConfig);
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(boolean isGdpr, InterstitialCallback callback) {
        // A missing unit id is reported as a failure before the activity check; the callback must
        // be an InterstitialManager.
        if (adUnitId == null || adUnitId.isEmpty()) {
            ((InterstitialManager) callback).onLoadFailed();
            return;
        }

        // Without an activity nothing is loaded or reported.
        if (activity == null) {
            return;
        }

        requestBuilder = new AdRequest.Builder();

        if (isGdpr) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        List<String> urls = adConfig.getUrls();
        if (urls != null) {
            for (String url : urls) {
                requestBuilder.addKeyword(url);
            }
        }

        new Handler(Looper.getMainLooper()).post(new InterstitialLoader(this, callback));

    }

    @Override
    public boolean show() {
        // False only while no ad object exists yet, which makes InterstitialManager.showIfReady
        // reload.
        if (interstitialAd != null) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(new AdListener() {});
        }
    }

}
