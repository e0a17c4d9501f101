/*
 * Hosts an MRAID HTML ad in a WebView and reports its state to the page's script. initialize
 * builds the WebView inside a frame sized from the config's "w" and resolveHeight, exposes
 * MraidBridge2 to the page and loads the markup with the OM SDK script injected. The first page
 * load that is neither a repeat nor a reload calls onReady. setupLayout places the content in the
 * overlay container with a close button, sends viewable, default state and ready to the page, and
 * schedules auto-close. closeAd cancels pending timers before finishing the activity, and every
 * page event goes through fireEvent, so initialize must run first to create webView, layout and
 * autoCloseTask.
 */
package ads.mraid.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iab.omid.library.displayio.ScriptInjector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.DioSdk;
import display.ads.activity.AdBase;
import display.ads.activity.HtmlAdCallbackHandler;
import display.ads.activity.HtmlAdEventListener;
import display.ads.activity.HtmlAdTouchListener;
import display.ads.activity.MraidHtmlAd;
import ads.mraid.view.AdOverlayView;
import ads.mraid.view.CloseClickListener;
import ads.mraid.view.InitialShowTask;
import ads.mraid.view.MraidBridge2;
import ads.mraid.view.MraidBridge2.BridgeHost;
import ads.mraid.view.MraidWebView;
import ads.mraid.view.OmSdkScriptLoader;
import ads.mraid.view.ReplayClickListener;

public abstract class AdController extends AdBase implements BridgeHost {
    /**
     * WebView that holds the ad markup; fireEvent, closeAd and the auto-close delay all act
     * through it.
     */
    public MraidWebView webView;
    /**
     * Overlay that owns the container, the content frame, the close button and its timers.
     */
    public AdOverlayView layout;
    /**
     * Posted on webView by setupLayout when autoClose is set; closeAd removes it and clears the
     * field.
     */
    public AutoCloseTask autoCloseTask;
    /**
     * MRAID state string, "loading" after initialize and "default" after setupLayout; setState
     * also reports it to the page.
     */
    public String state;
    public boolean viewable;
    /**
     * Orientation properties, defaulting to allowOrientationChange true and forceOrientation
     * "none".
     */
    public JSONObject orientationProps;
    /**
     * initialize clears it; while it is false, a page load that is not a reload calls onReady.
     */
    public boolean ready;
    /**
     * Set by setupLayout when it has to enable JavaScript and reload, so the page-loaded listener
     * skips onReady for that load and then clears the flag.
     */
    public boolean reloading;
    public boolean dismissed;

    public AdController(String clazz, JSONObject response, JSONObject config) {
        super(clazz, response, config);
    }

    @Override
    public void trackImpression() {
        // optString returns "" for a missing key, so the length check also skips configs without
        // an "imp" beacon.
        String impression = config.optString("imp");
        if (impression.length() > 0) {
            AdBase.fireBeacon(impression);
            Log.d("io.display.sdk.ads", "calling impression beacon: " + impression);
        }
    }

    @Override
    public void initialize() {
        // Resets the lifecycle flags so a repeated initialize can call onReady again.
        loaded = false;
        ready = false;
        dismissed = false;
        Context appContext = DioSdk.getInstance().appContext.getApplicationContext();
        // Created outside the try, so the overlay exists even if building the WebView throws; the
        // catch only prints the stack trace.
        layout = new AdOverlayView(appContext);
        try {
            webView = new MraidWebView(appContext);
            webView.setPadding(0, 0, 0, 0);
            // This local frame shadows the overlay field, which is why the overlay is reached as
            // this.layout below.
            FrameLayout layout = new FrameLayout(appContext);
            FrameLayout.LayoutParams webcontentParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    );
            webView.setLayoutParams(webcontentParams);
            layout.addView(webView);
            // Width comes from the config's "w" (0 when missing) and height from resolveHeight.
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                            config.optInt("w"),
                            resolveHeight()
                    )
            );
            this.layout.content = layout;
            webView.pageLoadedListeners.add(new MraidWebView.PageLoadedListener() {
                @Override
                public void onPageLoaded() {
                    // Only the first load before ready calls onReady; the load caused by
                    // setupLayout's reload just clears the reloading flag.
                    if (!ready && !reloading) {
                        onReady();
                    }
                    if (reloading) {
                        reloading = false;
                    }
                }
            });
            // Missing markup falls back to an empty "<html/>" document.
            String adContent = config.optString("markup", "<html/>");
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            // State starts as "loading" until setupLayout switches it to "default".
            this.state = "loading";
            this.orientationProps = new JSONObject();
            try {
                this.orientationProps.put("allowOrientationChange", true);
                this.orientationProps.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The WebView and the bridge share one Handler, created on the thread that runs
            // initialize.
            webView.presenter = this;
            webView.bridgeHandler = new Handler();
            // The page reaches this controller as the JavaScript object "mraidHostBridge";
            // JavaScript is enabled right after, before any content loads.
            webView.addJavascriptInterface(new MraidBridge2(webView.bridgeHandler, this), "mraidHostBridge");
            webView.getSettings().setJavaScriptEnabled(true);
            // The asset base URL lets relative references in the markup resolve against the app's
            // assets; the OM SDK script is injected into the markup before loading.
            this.webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    ScriptInjector.injectScriptContentIntoHtml(OmSdkScriptLoader.getInstance().scriptContent, adContent),
                    "text/html",
                    "utf-8",
                    null
            );
            trackMetric("adLoad");
            // Created last, after the load request, so setupLayout has a task to post.
            this.autoCloseTask = new AutoCloseTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the existing WebView for a new display: a detached WebView is wrapped in a fresh
     * frame of the same size, otherwise its current parent becomes the content and must be a
     * FrameLayout.
     */
    public final void attachWebView() {
        if (webView.getParent() == null) {
            //Create a new layout attachment
            FrameLayout layout = new FrameLayout(contextRef.get().getApplicationContext());
            //Attach the reusable webview to it
            layout.addView(webView);
            //set this layout as the content
            layout.setLayoutParams(new FrameLayout.LayoutParams(config.optInt("w"), resolveHeight()));
            this.layout.content = layout;
        } else {
            //attach existing parent view
            layout.content = (FrameLayout) webView.getParent();
        }
    }

    public final void setupLayout() {
        // Precondition: this controller must be an MraidHtmlAd, or the cast throws
        // ClassCastException.
        MraidHtmlAd adBase = (MraidHtmlAd) this;
        // Both mraidAd and vastAd are set, which later shrinks the close button to 70% and makes
        // the content fill its parent.
        adBase.layout.boolFlags.put("closeButton", true);
        adBase.layout.boolFlags.put("rotate", false);
        adBase.layout.boolFlags.put("mraidAd", true);
        adBase.layout.boolFlags.put("vastAd", true);

        int padding = adBase.dpToPx(5);
        adBase.layout.intFlags.put("paddingY", 0);
        adBase.layout.intFlags.put("paddingX", 0);
        // Countdown length in milliseconds; the default of 5 seconds gives 5000.
        int delay = adBase.config.optInt("xButtonCountdown", 5) * 1000;
        adBase.layout.intFlags.put("closeButtonDelay", delay);

        adBase.layout.dismissListener = new HtmlAdCallbackHandler(adBase);
        adBase.layout.viewableListener = new HtmlAdEventListener(adBase);

        // The content gets 5 dp padding and a white panel with a 3 px black stroke and 15 px
        // corners.
        View content = adBase.layout.content;
        if (content != null) {
            content.setPadding(padding, padding, padding, padding);
            GradientDrawable border = new GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    new int[]{
                            Color.parseColor("#AAAAAA"),
                            Color.parseColor("#DDDDDD")
                    });
            border.setCornerRadius(15);
            border.setStroke(3, Color.parseColor("#000000"));
            border.setColor(Color.WHITE);
            content.setBackground(border);
        }
        adBase.layout.backListener = new HtmlAdTouchListener(adBase);

        webView.setBackgroundColor(Color.BLACK);
        AdOverlayView overlay = this.layout;
        // Without a container no views are placed, but the JavaScript steps below still run.
        if (overlay.container != null) {
            int paddingY;
            // Both padding flags were just set to 0, so each branch yields 0 here; a missing key
            // also means 0.
            if (overlay.intFlags.containsKey("paddingY")) {
                paddingY = overlay.intFlags.get("paddingY").intValue();
            } else {
                paddingY = 0;
            }
            int paddingX;
            if (overlay.intFlags.containsKey("paddingX")) {
                paddingX = overlay.intFlags.get("paddingX").intValue();
            } else {
                paddingX = 0;
            }
            // Clearing the container first keeps repeated calls from stacking old children.
            overlay.container.removeAllViews();
            if (overlay.isFlagSet("rotate")) {
                overlay.container.setVisibility(View.INVISIBLE);
            }
            overlay.container.setPadding(paddingX, paddingY, paddingX, paddingY);
            // Content goes in at index 0 so the close layout added at index 1 draws above it.
            overlay.container.addView(overlay.content, 0);
            overlay.container.post(new InitialShowTask(overlay));
            overlay.closeButton = new TextView(overlay.appContext);
            overlay.closeLayout = new RelativeLayout(overlay.appContext);
            // 21 dp in pixels, then scaled by 0.7 for MRAID or VAST ads; at density 2 that is 42
            // px, scaled to 29, giving a 58 px text and an 87 px touch area.
            int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
                    overlay.appContext.getResources().getDisplayMetrics());
            if (overlay.isFlagSet("mraidAd") || overlay.isFlagSet("vastAd")) {
                buttonSize = (int) (buttonSize * 0.7F);
            }
            overlay.closeButton.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(buttonSize * 2, buttonSize * 2);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            overlay.closeButton.setLayoutParams(textParams);
            overlay.closeButton.setGravity(Gravity.CENTER);
            overlay.closeButton.setTypeface(overlay.closeButton.getTypeface(), Typeface.BOLD);
            overlay.setCloseBackground(new int[]{Color.LTGRAY, Color.DKGRAY});
            overlay.closeButton.setOnClickListener(new CloseClickListener(overlay));
            overlay.closeLayout.setOnClickListener(new ReplayClickListener(overlay));
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize * 3, buttonSize * 3);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonParams.addRule(RelativeLayout.RIGHT_OF, Gravity.END);
            overlay.closeLayout.setLayoutParams(buttonParams);
            overlay.closeLayout.addView(overlay.closeButton);
            RelativeLayout.LayoutParams contentParams;
            // Both flags are set above, so the MATCH_PARENT branch is the one taken here.
            if (!overlay.isFlagSet("mraidAd") && !overlay.isFlagSet("vastAd")) {
                contentParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                contentParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            // No "margins" flag is set here, so the content is inset by buttonSize on every side,
            // leaving room for the close button.
            if (!overlay.intFlags.containsKey("margins")) {
                contentParams.setMargins(buttonSize, buttonSize, buttonSize, buttonSize);
            }
            overlay.content.setLayoutParams(contentParams);
            if (overlay.isFlagSet("closeButton")) {
                if (overlay.intFlags.containsKey("closeButtonAppearanceDelay")) {
                    // The delayed task is stored in showTask so closeAd can remove it from the
                    // container.
                    AdOverlayView.FallbackTask task = overlay.showTask = overlay.new FallbackTask();
                    overlay.container.postDelayed(task, overlay.intFlags.get("closeButtonAppearanceDelay").intValue());
                } else {
                    // Without an appearance delay the close layout is added at once, above the
                    // content.
                    overlay.scheduleClose();
                    overlay.container.addView(overlay.closeLayout, 1);
                }
            }
        }
        // If JavaScript is off, enabling it needs a reload; the reloading flag stops that load
        // from calling onReady again.
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
            this.reloading = true;
            webView.reload();
        }
        // The page is told viewable, then state "default", then ready, in that order.
        setViewable(true);
        setState("default");
        fireEvent("ready", new JSONArray());
        // Earliest close moment: (xButtonAfter + xButtonCountdown) seconds in ms. With 0 and 5 it
        // is 5000; autoClose 3 gives 3000, which is not later, so it moves to 6000. autoClose 10
        // stays at 10000, and autoClose 0 turns auto-close off.
        int ad = this.config.optInt("xButtonAfter", 0) * 1000;
        ad += this.config.optInt("xButtonCountdown", 5) * 1000;
        int close = this.config.optInt("autoClose", 0) * 1000;
        if (close > 0) {
            if (close <= ad) {
                ad += 1000;
                close = ad;
            }
            webView.postDelayed(this.autoCloseTask, (long) close);
        }
    }

    public void trackMetric(String metric) {
        // The metric is sent as an extra query parameter on the impression URL, e.g. "adLoad" adds
        // "&metric=adLoad"; without an "imp" URL nothing fires.
        String impression = this.config.optString("imp");
        if (impression.length() > 0) {
            impression += "&metric=" + metric;
            Log.d("io.display.sdk.ads", "calling " + metric + " metric beacon on " + impression);
            AdBase.fireBeacon(impression);
        }
    }

    public void closeAd() {
        // Does nothing until an activity is attached; otherwise it cancels the auto-close task,
        // the close countdown and any delayed close-button task before finishing.
        if (activity != null) {
            if (this.webView != null && this.autoCloseTask != null) {
                this.webView.removeCallbacks(this.autoCloseTask);
                autoCloseTask = null;
            }
            AdOverlayView overlay = this.layout;
            if (overlay != null) {
                CountDownTimer countdown = overlay.closeTimer;
                if (countdown != null) {
                    countdown.cancel();
                    overlay.closeTimer = null;
                }
                RelativeLayout container = overlay.container;
                if (container != null) {
                    container.removeCallbacks(overlay.showTask);
                }
            }
            this.activity.finish();
        }
    }

    public void setState(String state) {
        this.state = state;
        // The page receives the new state as the single array element, e.g.
        // triggerEvent("stateChange",["default"]).
        fireEvent("stateChange", new JSONArray().put(this.state));
    }

    public void setViewable(boolean viewable) {
        this.viewable = viewable;
        fireEvent("viewableChange", new JSONArray().put(viewable));
    }

    /**
     * Builds a guarded call to the page's mraidController, with args as a JSON array literal and
     * name inserted as is, so name must not contain a double quote; the script result goes to
     * ScriptResultCallback, which ignores it.
     */
    public void fireEvent(String name, JSONArray args) {
        String command = "if(mraidController) mraidController." + "triggerEvent(\"" + name + "\"," + args.toString() + ");";
        webView.evaluateJavascript(command, new ScriptResultCallback(this));
    }

    /**
     * Runnable that setupLayout posts on the WebView to close the ad after the auto-close delay.
     */
    public class AutoCloseTask implements Runnable {
        @Override
        public void run() {
            AdController.this.closeAd();
        }
    }
}
