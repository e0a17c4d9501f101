// Stand-in for Google Mobile Ads 19.x (not served here): a full-screen ad. No ad service is reached: loadAd answers
// the listener on the main looper (onAdLoaded when an ad unit id is set, onAdFailedToLoad(ERROR_CODE_NO_FILL) when
// not); show() of a loaded ad opens it and closes it again (onAdOpened, then onAdClosed), drawing nothing. Each show
// is kept in SHOWN so a test can count them.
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
    private AdRequest request;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdRequest getRequest() {
        return request;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        loaded = false;
        final boolean fill = adUnitId != null && !adUnitId.isEmpty();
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
