// Stand-in for the display.io SDK's core singleton (not served; callers also name it AdSdk, SdkCore,
// SdkController): the members the vendored ad code calls, written from those calls. It holds the
// application context and screen size that init() reads, tells its event listener when it is ready,
// keeps the placements by id, and writes log lines and error reports to the Android log (it reports
// to no server).
package app.display.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

import ads.display.core.AdPlacement;
import app.display.core.listeners.AdapterListener;
import io.display.sdk.exceptions.DioSdkException;

public class DioSdk {
    private static DioSdk instance;

    public Context appContext;
    public String appKey;
    public boolean initialized;
    /** Whether the SDK may use the network (the video interstitial checks it before it shows). */
    public boolean networkEnabled = true;
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final SdkApi api = new SdkApi();
    public final HashMap<String, AdPlacement> placements = new HashMap<>();
    public AdapterListener eventListener;
    /** Set while an ad is being shown full screen. */
    public boolean adLock;
    public boolean fetchPending;
    public boolean fetched;
    public String placementId;

    public static DioSdk getInstance() {
        if (instance == null) {
            instance = new DioSdk();
        }
        return instance;
    }

    public static DioSdk sharedInstance() {
        return getInstance();
    }

    public void init(Context context, String appKey) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        deviceInfo.deviceData.put("w", metrics.widthPixels);
        deviceInfo.deviceData.put("h", metrics.heightPixels);
        initialized = true;
        if (eventListener != null) {
            eventListener.onLoaded();
        }
    }

    public AdPlacement getPlacement(String id) throws DioSdkException {
        AdPlacement placement = placements.get(id);
        if (placement == null) {
            throw new DioSdkException("no placement " + id);
        }
        return placement;
    }

    /** The placement the next ad request is for. */
    public void setPlacementId(String id) throws DioSdkException {
        if (!initialized) {
            throw new DioSdkException("the SDK is not initialized");
        }
        placementId = id;
    }

    /** level 0 = debug, 1 = warning, 2 = error. */
    public void log(String message, int level, String tag) {
        Log.println(level >= 2 ? Log.ERROR : level == 1 ? Log.WARN : Log.DEBUG, tag, message);
    }

    public void logError(String message) {
        log(message, 2, "io.display.sdk");
    }

    public void logError(String message, String stacktrace) {
        log(message + "\n" + stacktrace, 2, "io.display.sdk");
    }

    public void reportError(String message, String stacktrace) {
        reportError(message, stacktrace, null);
    }

    public void reportError(String message, String stacktrace, JSONObject info) {
        Log.e("io.display.sdk", message + (info != null ? " " + info : "") + (stacktrace.isEmpty() ? "" : "\n" + stacktrace));
    }

    /** The screen size in pixels, under the keys "w" and "h". */
    public static class DeviceInfo {
        public final HashMap<String, Object> deviceData = new HashMap<>();

        public int getWidth() {
            return (Integer) deviceData.get("w");
        }

        public int getScreenHeight() {
            return (Integer) deviceData.get("h");
        }
    }
}
