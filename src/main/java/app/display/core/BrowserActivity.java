package app.display.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import display.ads.activity.AdBase;
import io.display.sdk.exceptions.AdViewException;
import io.display.sdk.exceptions.DioSdkInternalException;

/**
 * Shows a display ad full screen, and follows an ad click in a web view. The SDK starts it (as
 * DioActivity, or DioTranslucentActivity for translucent ads) with the extras placementId, requestId,
 * ad (the ad's entry as JSON) and cmd "renderAdComponents"; a click carries appId, cpnId and clk.
 */
public class BrowserActivity extends Activity {
    public AdBase ad;
    public AdActivityListener adListener;
    public Callback callback;
    /** The back key works only while this is set; an ad clears it until it can be closed. */
    public boolean backEnabled = true;
    public boolean adVisible;

    public boolean ready;
    public String appId;
    public WebView webView;
    public boolean progressHidden;
    public String urlFragment;
    public String currentUrl;

    public abstract static class AdActivityListener {
    }

    public abstract static class Callback {
    }

    /** The activity a video ad was loaded for (BaseAdActivity.activityRef). */
    public static class ActivityRef {
        public final BrowserActivity activity;

        public ActivityRef(BrowserActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if ("renderAdComponents".equals(intent.getStringExtra("cmd"))) {
            renderAd(intent);
        } else if (intent.hasExtra("clk")) {
            new Handler().post(new ClickIntentHandler(this));
        } else {
            finish();
        }
    }

    /** Builds the ad from its entry, loads its markup and shows it once it is ready. */
    private void renderAd(Intent intent) {
        String entry = intent.getStringExtra("ad");
        try {
            ad = entry == null ? null : AdBase.parseAd(intent.getStringExtra("requestId"), new JSONObject(entry), null);
        } catch (JSONException e) {
            ad = null;
        }
        if (ad == null) {
            finish();
            return;
        }
        ad.placementName = intent.getStringExtra("placementId");
        ad.stateListeners.add(new AdBase.AdStateListener() {
            @Override
            public void onAdReady() {
                try {
                    ad.load(BrowserActivity.this);
                    ad.show(BrowserActivity.this);
                } catch (AdViewException | DioSdkInternalException e) {
                    finish();
                }
            }

            @Override
            public void onFallback() {
                finish();
            }
        });
        ad.initialize();
    }

    /** Follows the click URL: in a web view when there is one, else in the app that handles it. */
    public void handleClick(String url) {
        new ClickRedirect(this, appId, null, url).run();
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }
}
