/*
 * Runs a html ad in a web view inside an overlay layout shown by a browser activity. load
 * configures the web view, builds the layout of a loaded ad and scales content to the device
 * width. It fails through the listener and an exception when there is no container or web view.
 * show must follow, filling the activity with that container and scheduling the optional blank
 * screen check. closeAd stops the auto-close task, the timer and the pending show task before
 * finishing the activity.
 */
package display.ads.activity;

import android.content.Context;
import android.os.Handler;

import io.display.sdk.exceptions.AdViewException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.display.core.BrowserActivity;
import app.display.core.DioSdk;
import ads.mraid.controller.AdBridge;
import ads.mraid.controller.AdController;
import ads.mraid.controller.NavigationHandler;
import ads.mraid.view.AdOverlayView;

public class MraidHtmlAd extends AdController implements AdBridge {

    public MraidHtmlAd(String placement, JSONObject config, JSONObject extras) {
        super(placement, config, extras);
    }

    /**
     * Gives ExposureLayoutListener the html ad it reports for.
     */
    public static class Holder {
        public final MraidHtmlAd ad;

        public Holder(MraidHtmlAd ad) {
            this.ad = ad;
        }
    }
    @Override
    public String getDisplayMode() {
        return "translucent";
    }
    @Override
    public void load(Context context) throws AdViewException {
        // A weak reference keeps the ad from holding the context alive.
        contextRef = new WeakReference<>(context);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setExternalUrlClickListener(new NavigationHandler(this));

        // Only a loaded ad rebuilds its layout. It gets a new overlay when there is none;
        // otherwise the web view is reattached only if the layout lost it.
        if(loaded) {
            if(layout == null) {
                layout = new AdOverlayView(contextRef.get());
                attachWebView();
                setupLayout();
            } else {
                if(layout.content == null)
                    attachWebView();

                setupLayout();
            }
        }

        // The scale is the device width as a percent of the content width, e.g. 1080 over 720
        // gives 1.5, so 150.
        int width = DioSdk.getInstance().deviceInfo.getWidth();
        Double d = new Double(width) / new Double(getContentWidth());
        int percent = (int)Math.round(d * 100);
        if(percent >= 0)
            webView.setInitialScale(percent);

        // A missing container or web view notifies the listener before throwing, so callers get
        // both the callback and the exception.
        if(layout.container == null || webView == null) {
            DioSdk.getInstance().log("Mraid html ad failed to show " + placementName,
                                     1, "io.display.sdk.ads");
            if(listener != null) {
                listener.onLoadFailed(this);
            }
            throw new AdViewException();
        }
    }

    @Override
    public void pauseTimer() {
        if(layout != null && layout.closeTimer != null) {
            layout.closeTimer.cancel();
        }
    }

    @Override
    public void resumeTimer() {
        if(layout != null) {
            // The countdown restarts from layout.secondsLeft in milliseconds, e.g. 5 seconds gives
            // 5000.
            layout.startCloseCountdown(layout.secondsLeft * 1000);
            layout.closeTimer.start();
        }
    }

    @Override
    public void destroy() {
        // Only an ad with a positive loadTime turns off scripting and drops its layout;
        // super.destroy runs in every case.
        if(loadTime > 0) {
            if (webView != null) {
                webView.getSettings().setJavaScriptEnabled(false);
            }
            if(layout != null && layout.content != null) {
                layout.clearViews();
            }
            layout = null;
        }
        super.destroy();
    }

    @Override
    public void show(Context context) {
        // The context must be a BrowserActivity, or this cast throws ClassCastException.
        activity = (BrowserActivity) context;
        contextRef = new WeakReference<>(context);
        // A loaded ad fills the activity and disables back. In any other state the activity just
        // logs and finishes.
        if(loaded) {
            activity.setContentView(layout.container);

            // The empty listener replaces any listener the activity already had.
            activity.adListener = new BrowserActivity.AdActivityListener() {

            };
            activity.backEnabled = false;
            final JSONObject blankScreenCheck = config.optJSONObject("blankScreenCheck");
            if(blankScreenCheck != null) {
                // Missing keys default to no delay and 1000 samples; the check runs on the handler
                // of the calling thread.
                int delay = blankScreenCheck.optInt("delay", 0);
                final int sampleCount = blankScreenCheck.optInt("sampleCount", 1000);
                Handler handler = new Handler();
                handler.postDelayed(new BlankScreenCheck(this, sampleCount), delay);
            }
        } else {
            // An ad that is ready but not loaded is logged as having no fill.
            if (ready) {
                DioSdk.getInstance().log("Mraid html ad has no fill in placement " + placementName,
                    1, "io.display.sdk.ads");
            } else {
                DioSdk.getInstance().log("Mraid html ad is not yet ready in placement " + placementName,
                    1, "io.display.sdk.ads");
            }
            activity.finish();
        }
    }

    @Override
    public void closeAd() {
        // Without an activity, nothing is cancelled or finished.
        if(activity != null) {
            // Removing the auto-close callback first keeps it from firing after the activity
            // finishes.
            if(webView != null && autoCloseTask != null) {
                webView.removeCallbacks(autoCloseTask);
                autoCloseTask = null;
            }
            // timer should be cancelled here
            if(layout != null) {
                if(layout.closeTimer != null) {
                    layout.closeTimer.cancel();
                    // Nulling the timer makes a later pauseTimer skip it.
                    layout.closeTimer = null;
                }
                if(layout.container != null) {
                    layout.container.removeCallbacks(layout.showTask);
                }
            }
            activity.finish();
        }
    }
}
