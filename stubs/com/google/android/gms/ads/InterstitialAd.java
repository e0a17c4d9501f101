// Stand-in for Google Mobile Ads 19.x (not served here): a full-screen ad. There is no ad server: loadAd answers the
// listener on the main looper with onAdFailedToLoad(ERROR_CODE_NO_FILL), or with onAdLoaded when a test's own call
// set MobileAds.fill and an ad unit id is set; show() of a loaded ad opens it and closes it again (onAdOpened, then
// onAdClosed), drawing nothing, and an ad that is not loaded is not shown. Each show is kept in SHOWN so a test can
// count them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
    /** Every ad shown, in order. */
    public static final List<InterstitialAd> SHOWN = new ArrayList<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = false;
        final boolean fill = MobileAds.fill && adUnitId != null && !adUnitId.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener == null) return;
                if (fill) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Shows a loaded ad once; an ad that is not loaded is not shown. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        SHOWN.add(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdOpened();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) adListener.onAdClosed();
                    }
                });
            }
        });
    }
}
