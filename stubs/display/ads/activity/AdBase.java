// Stand-in for the display.io SDK's ad base class (not served; MraidUrlAd also names it AdUnit): the
// members that the vendored ad classes (AdController, MraidHtmlAd, MraidUrlAd, MraidBridge2,
// AdOverlayView, MraidWebView, AdRequest2, AdSequence, the AdMob adapters) call, written from them. It keeps an ad's host activity,
// fires beacon URLs, tells its state listeners when the ad is ready, closed or falls back, and
// builds the ad a response entry describes.
package display.ads.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.iab.omid.library.displayio.adsession.AdSession;

import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkInternalException;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.display.core.BrowserActivity;
import app.display.core.DioSdk;

public abstract class AdBase extends BaseAd {
    public WeakReference<Context> contextRef;
    public BrowserActivity activity;
    public long loadTime;
    public boolean fallbackTriggered;
    public AdSession adSession;
    public final ArrayList<AdStateListener> stateListeners = new ArrayList<>();

    public boolean rendered;

    /** adData is the ad's own entry (markup, size, beacon URLs); it is also the ad's config. */
    public AdBase(String requestId, JSONObject adData, JSONObject offering) {
        this.requestId = requestId;
        this.adData = adData;
        this.config = adData;
        this.extras = offering;
    }

    /** What an ad tells of its state; each event is a no-op until overridden. */
    public abstract static class AdStateListener {
        public void onAdReady() {
        }

        public void onAdFailed() {
        }

        public void onAdClosed() {
        }

        public void onFallback() {
        }

        public void onLoaded() {
        }

        public void onFailed() {
        }
    }

    /** The ad an entry describes: an MRAID html ad when it has markup, else none. */
    public static AdBase parseAd(String requestId, JSONObject ad, JSONObject offering) {
        return ad.has("markup") ? new MraidHtmlAd(requestId, ad, offering) : null;
    }

    /** Requests the URL once in the background; failures are only logged. */
    public static void fireBeacon(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException | RuntimeException e) {
                    Log.w("io.display.sdk.ads", "beacon failed: " + url, e);
                }
            }
        }).start();
    }

    public static void trackUrl(String url) {
        fireBeacon(url);
    }

    public abstract void initialize();

    public abstract void trackImpression();

    public abstract void show(Context context) throws DioSdkInternalException;

    /** Loads the ad (AdSequence's turn for it); its state listeners hear when it is ready. */
    public void show() throws DioSdkInternalException {
        initialize();
    }

    /** Makes the ad's view for the context, once. */
    public void render(Context context) throws DioSdkInternalException {
        try {
            load(context);
        } catch (AdViewException e) {
            throw new DioSdkInternalException("the ad has no view", e);
        }
        rendered = true;
    }

    /** The markup has loaded: the ad can be shown. */
    public void onReady() {
        loaded = true;
        loadTime = System.currentTimeMillis();
        for (AdStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onAdReady();
        }
    }

    public void onViewShown() {
        shown = true;
        trackImpression();
    }

    /** The user closed the ad. */
    public void onClosed() {
        isClosed = true;
        if (listener != null) {
            listener.onAdClosed(this);
        }
        for (AdStateListener stateListener : new ArrayList<>(stateListeners)) {
            stateListener.onAdClosed();
        }
        closeAd();
    }

    public void closeAd() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void destroy() {
        loaded = false;
        activity = null;
    }

    public void pauseTimer() {
    }

    public void resumeTimer() {
    }

    public void sendEvent(String event) {
        DioSdk.getInstance().log("ad event " + event + " in placement " + placementName, 0, "io.display.sdk.ads");
    }

    /** Opens a link the ad navigates to in the app that handles it. */
    public void handleNavigation(String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            activity.startActivity(intent);
        }
    }

    public int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int resolveHeight() {
        return config.optInt("h");
    }

    public int getContentWidth() {
        return config.optInt("w");
    }
}
