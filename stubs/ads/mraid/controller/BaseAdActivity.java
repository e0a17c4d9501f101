// Stand-in for the display.io SDK's base of its player ads (not served): the members that the vendored
// InterstitialPresenter and MraidUrlAd call, written from them. It builds the ad's AdPlayer once (set
// up by the ad's setupDefaults), is ready as soon as it is initialized (the video loads when shown),
// fires the impression beacon and finishes the host activity.
package ads.mraid.controller;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ads.mraid.view.AdPlayer;
import app.display.core.BrowserActivity;
import app.display.core.DioSdk;
import display.ads.activity.AdBase;
import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkInternalException;

public abstract class BaseAdActivity extends AdBase {
    public AdPlayer player;
    public BrowserActivity.ActivityRef activityRef;
    public String url;
    public JSONObject options;
    public boolean impressed;

    public BaseAdActivity(String requestId, JSONObject adData, JSONObject offering) {
        super(requestId, adData, offering);
    }

    public abstract void setupDefaults();

    public void onScreenStateChanged() {
    }

    public void onDestroyed() {
    }

    @Override
    public void initialize() {
        onReady();
    }

    @Override
    public void load(Context context) throws AdViewException {
        contextRef = new WeakReference<>(context);
        if (context instanceof BrowserActivity) {
            activityRef = new BrowserActivity.ActivityRef((BrowserActivity) context);
        }
    }

    /** Builds the player, once, on the SDK's application context. */
    public void attachWebView() throws DioSdkInternalException {
        if (player != null) {
            return;
        }
        Context context = DioSdk.getInstance().appContext;
        if (context == null) {
            throw new DioSdkInternalException("the SDK is not initialized", null);
        }
        player = new AdPlayer();
        setupDefaults();
        player.initialize(context);
    }

    public void setupLayout() throws DioSdkInternalException {
        attachWebView();
    }

    public void loadUrl() {
        url = adData.optString("url");
    }

    @Override
    public void trackImpression() {
        String impression = config.optString("imp");
        if (impression.length() > 0) {
            fireBeacon(impression);
        }
    }

    public void onImpression() {
        impressed = true;
        trackImpression();
    }

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void onAnimationDone() {
        finishActivity();
    }

    public void collapse() {
        isExpanded = false;
    }

    public View getView() throws AdViewException {
        if (player == null) {
            throw new AdViewException();
        }
        return player.containerView;
    }
}
