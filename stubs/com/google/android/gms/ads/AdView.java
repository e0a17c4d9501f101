// Stand-in for Google Mobile Ads 19.x (not served here): a banner view. There is no ad server and nothing is drawn
// in it: loadAd keeps the request and answers the listener on the main looper with
// onAdFailedToLoad(ERROR_CODE_NO_FILL), or with onAdLoaded when a test's own call set MobileAds.fill and an ad unit id
// is set. After destroy() nothing is answered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class AdView extends ViewGroup {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The last request given to loadAd, or null. */
    public AdRequest getRequest() {
        return request;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        final boolean fill = MobileAds.fill && adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) return;
                if (fill) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /** Like the real banner view, it takes the size of its ad size (in dp), or none before one is set. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.getWidth() * density);
        int height = adSize == null ? 0 : Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
