// Stand-in for the MoPub SDK (not served here): an ad's settings and refresh state, with the members the app's
// MoPubAdDefaults calls. No ad server is reached: loadAd() counts the loads, and there is no fail-over URL to try.
package com.mopub.mobileads;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public class AdViewController {
    private final MoPubAd moPubAd;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private String keywords;
    private String userDataKeywords;
    private Map<Object, Object> localExtras;
    private Location location;
    private Point requestedAdSize;
    private boolean autoRefreshEnabled = true;
    private int loads;

    public AdViewController(MoPubAd moPubAd) {
        this.moPubAd = moPubAd;
    }

    public MoPubAd getMoPubAd() {
        return moPubAd;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getUserDataKeywords() {
        return userDataKeywords;
    }

    public void setUserDataKeywords(String userDataKeywords) {
        this.userDataKeywords = userDataKeywords;
    }

    public Map<Object, Object> getLocalExtras() {
        return localExtras;
    }

    public void setLocalExtras(Map<Object, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public Location getLocation() {
        return location;
    }

    public Point getRequestedAdSize() {
        return requestedAdSize;
    }

    public void setRequestedAdSize(Point requestedAdSize) {
        this.requestedAdSize = requestedAdSize;
    }

    /** The requested size, 0 before one is set. */
    public int getAdWidth() {
        return requestedAdSize == null ? 0 : requestedAdSize.x;
    }

    public int getAdHeight() {
        return requestedAdSize == null ? 0 : requestedAdSize.y;
    }

    public void loadAd() {
        loads++;
    }

    /** Tries the next fail-over URL: there is none without an ad server. */
    public boolean loadFailUrl(MoPubErrorCode errorCode) {
        return false;
    }

    public void pauseRefresh() {
        autoRefreshEnabled = false;
    }

    public void resumeRefresh() {
        autoRefreshEnabled = true;
    }
}
