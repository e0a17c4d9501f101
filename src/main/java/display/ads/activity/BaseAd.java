/*
 * Holds the state shared by ads: identifiers, JSON ad data, extras and config, lifecycle flags and
 * a lifecycle callback. Subclasses supply load, and the display mode defaults to normal.
 */
package display.ads.activity;

import android.content.Context;

import io.display.sdk.exceptions.AdViewException;

import org.json.JSONObject;

import app.display.core.callback.AdLifecycleCallback;

public abstract class BaseAd {
    public String placementId;
    public String placementName;
    public String adUnitId;
    public String adId;
    public String requestId;
    public JSONObject adData;
    public JSONObject extras;
    public JSONObject config;

    public boolean isReady;
    public boolean loaded;
    public boolean isFilled;
    public boolean isClosed = false;
    public boolean isExpanded = false;
    public boolean shown;

    public AdLifecycleCallback listener;

    /**
     * Subclasses may report a failed load by throwing AdViewException.
     */
    public abstract void load(Context context) throws AdViewException;
    public String getDisplayMode() {
        return "normal";
    }
}
