/*
 * Full-screen overlay for an HTML ad: a container shown once it is on screen, a close control that
 * counts down before it turns into an X, and an exposure report sent when the ad appears. tryShow
 * polls until the container is visible, then either shows it at once or runs an entry animation
 * whose listener finishes the job. Both paths end in sendExposure, which may start an Open
 * Measurement session, dims the background and fires exposureChange. scheduleClose either shows
 * the X directly or runs a countdown that ends in showCloseButton. clearViews nulls the views, so
 * later calls return early or skip their view work.
 */
package ads.mraid.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.adsession.AdSessionConfiguration;
import com.iab.omid.library.displayio.adsession.AdSessionContext;
import com.iab.omid.library.displayio.adsession.Owner;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.BrowserActivity;
import display.ads.activity.BackKeyListener;
import display.ads.activity.HtmlAdTouchListener;
import display.ads.activity.HtmlAdCallbackHandler;
import display.ads.activity.HtmlAdEventListener;
import display.ads.activity.MraidHtmlAd;
import ads.mraid.controller.AdController;

public class AdOverlayView extends ConfigFlags {
    /**
     * Added to the container at child index 1 by FallbackTask.
     */
    public RelativeLayout closeLayout;
    /**
     * Root view that tryShow checks and animates; null after clearViews, which stops every later
     * show attempt.
     */
    public RelativeLayout container;
    /**
     * Its resources supply the density for pxToDp, so it must be set before any conversion.
     */
    public View content;
    /**
     * Shows the countdown digits, then X; once it is null, the countdown ticks and showCloseButton
     * skip their work.
     */
    public TextView closeButton;
    public DismissListener dismissListener;
    public ViewableListener viewableListener;
    public BackListener backListener;
    public Context appContext;

    /**
     * FallbackTask removes pending posts of this runnable from the container after adding the
     * close layout.
     */
    public FallbackTask showTask;

    /**
     * Only one countdown runs at a time, because startCloseCountdown cancels the previous timer
     * before replacing it.
     */
    public CountDownTimer closeTimer;
    public int secondsLeft;
    /**
     * Seconds already displayed in the current countdown, so that at four ticks per second each
     * number is shown and animated once.
     */
    public ArrayList<Integer> shownSeconds = new ArrayList<>();

    /**
     * Uses the application context so the container does not keep the caller's context alive, and
     * forces left-to-right so children do not mirror under right-to-left locales.
     */
    public AdOverlayView(Context context) {
        this.appContext = context.getApplicationContext();
        this.container = new RelativeLayout(this.appContext);
        this.container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * showCloseButton casts a set instance to HtmlAdCallbackHandler.
     */
    public static abstract class DismissListener {
    }

    /**
     * sendExposure casts a set instance to HtmlAdEventListener.
     */
    public static abstract class ViewableListener {
    }

    /**
     * showCloseButton casts a set instance to HtmlAdTouchListener.
     */
    public static abstract class BackListener {
    }

    /**
     * retry is both the polling delay in milliseconds and the value handed to the next attempt, so
     * a call with 1500 checks every 1500 ms while the container is off screen.
     */
    public static void tryShow(AdOverlayView adView, int retry) {
        if (adView.container == null) {
            return;
        }
        Rect bounds = new Rect();
        adView.container.getHitRect(bounds);
        // getLocalVisibleRect overwrites bounds and returns true when any part of the container is
        // on screen; the hit rect only seeds it.
        if (adView.container.getLocalVisibleRect(bounds)) {
            if (adView.container != null) {
                if (adView.isFlagSet("rotate")) {
                    ObjectAnimator oa;
                    // MRAID ads slide in from the right edge over 800 ms, from translationX equal
                    // to the width down to 0; others turn around the Y axis from 270 to 360
                    // degrees over 1200 ms, starting edge-on.
                    if (adView.isFlagSet("mraidAd")) {
                        oa = ObjectAnimator.ofFloat(adView.container, "translationX", adView.container.getWidth(), 0);
                        oa.setDuration(800);
                    } else {
                        oa = ObjectAnimator.ofFloat(adView.container, "rotationY", 270f, 360f);
                        oa.setDuration(1200);
                    }
                    oa.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The listener makes the container visible when the animation starts and sends
                    // exposure when it ends, so this branch does not call sendExposure itself.
                    oa.addListener(new RotateAnimationListener(adView));
                    oa.start();
                } else {
                    adView.container.setVisibility(View.VISIBLE);
                    adView.sendExposure();
                }
            }
        } else {
            // not on screen yet, try again later
            Runnable recTask = new DelayedShowTask(adView, retry);
            // Handler() binds to the calling thread's Looper, so tryShow must run on a thread that
            // has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(recTask, retry);
        }
    }

    /**
     * Builds the countdown but does not start it; scheduleClose calls start. With 3000 ms, ticks
     * near 3000, 2750, 2500 and 2250 all round up to 3, so only the first of them updates the
     * button, and 2000 then shows 2.
     */
    public final void startCloseCountdown(long delayMs) {
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        closeTimer = new CountDownTimer(delayMs, 250) {
            @Override
            public void onTick(long delta) {
                if (closeButton == null) {
                    return;
                }
                secondsLeft = (int) Math.ceil((float)delta / 1000.0);
                if (!shownSeconds.contains(secondsLeft)) {
                    shownSeconds.add(secondsLeft);
                    String left = Integer.toString(secondsLeft);
                    closeButton.setText(String.format(Locale.getDefault(), left));
                    // Each new number pulses the button: it shrinks to 95% around its center for
                    // 500 ms, then grows back for 500 ms from the end callback, about one second
                    // in total.
                    ScaleAnimation shrinkAnim = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnim.setDuration(500);
                    shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ScaleAnimation growAnim = new ScaleAnimation(0.95f, 1f, 0.95f, 1f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            growAnim.setDuration(500);
                            // The overlay may have been cleared during the shrink.
                            if (closeButton != null) {
                                closeButton.startAnimation(growAnim);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    closeButton.startAnimation(shrinkAnim);
                }
            }

            @Override
            public void onFinish() {
                // Reset so that a later countdown can display the same numbers again.
                shownSeconds = new ArrayList<>();
                showCloseButton();
            }
        };
    }

    /**
     * pair holds the top and bottom gradient colors, and closeButton must be non-null; the result
     * is an oval with a 6 px white ring at alpha 230 of 255.
     */
    public final void setCloseBackground(int[] pair) {
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                pair);
        gd.setShape(GradientDrawable.OVAL);
        gd.setStroke(6, Color.WHITE);
        gd.setAlpha(230);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        closeButton.setBackground(gd);
    }

    /**
     * Starts the close logic, adds closeLayout at child index 1, then removes itself from the
     * container's queue.
     */
    public class FallbackTask implements Runnable {
        @Override
        public void run() {
            // Without closeButtonDelay, the X is already set before the layer is added.
            AdOverlayView.this.scheduleClose();
            if (AdOverlayView.this.container != null) {
                // Index 1 places the layer above the first child; addView throws when the
                // container has no child yet.
                AdOverlayView.this.container.addView(closeLayout, 1);
                container.removeCallbacks(showTask);
            }
        }
    }

    public final void scheduleClose() {
        // The closeButtonDelay value is the countdown length in milliseconds.
        if (intFlags.containsKey("closeButtonDelay")) {
            startCloseCountdown(intFlags.get("closeButtonDelay"));
            closeTimer.start();
        } else {
            showCloseButton();
        }
    }

    /**
     * Returns early once clearViews has run. When closeButton is set, closeLayout must be set
     * too. Old click listeners are dropped before the closing one is attached.
     */
    public final void showCloseButton() {
        if (closeButton == null) {
            return;
        }
        secondsLeft = 0;
        closeButton.setText("X");
        setCloseBackground(new int[] {Color.DKGRAY, Color.BLACK});
        closeButton.setOnClickListener(null);
        closeLayout.setOnClickListener(null);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are cleared before the ad is told it is hidden and closed.
                AdOverlayView.this.clearViews();
                if (dismissListener != null) {
                    HtmlAdCallbackHandler callbackHandler = (HtmlAdCallbackHandler) dismissListener;
                    callbackHandler.ad.setViewable(false);
                    callbackHandler.ad.setState("hidden");
                    callbackHandler.ad.onClosed();
                }
            }
        });
        if (this.backListener != null) {
            // once the ad can be closed, the back key is allowed too
            HtmlAdTouchListener backHandler = (HtmlAdTouchListener) this.backListener;
            MraidHtmlAd htmlAd = backHandler.ad;
            BrowserActivity activity = htmlAd.activity;
            // The back flag is set only when the ad has an activity, and the key listener only
            // when the ad also has a web view.
            if (activity != null) {
                activity.backEnabled = true;
                WebView webView = htmlAd.webView;
                if (webView != null) {
                    webView.setOnKeyListener(new BackKeyListener(backHandler));
                }
            }
        }
    }

    /**
     * dp = px / (dpi / 160), truncated: at 480 dpi, 300 px gives 100 dp. When densityDpi is 0, the
     * dpi is rebuilt from density, so a density of 2.0 means 320 dpi.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = this.content.getResources().getDisplayMetrics();
        int dpi = displayMetrics.densityDpi;
        if (dpi == 0) {
            dpi = (int)(160f * displayMetrics.density);
        }
        return (int) (px / (dpi / 160f));
    }

    /**
     * Reads the web view, close layer and container from the listener's ad rather than from this
     * instance.
     */
    public final void sendExposure() {
        if (this.viewableListener != null) {
            HtmlAdEventListener eventListener = (HtmlAdEventListener) this.viewableListener;
            AdController controller = eventListener.ad;
            OmSdkScriptLoader omManager = OmSdkScriptLoader.getInstance();
            MraidWebView webView = eventListener.ad.webView;
            RelativeLayout overlay = eventListener.ad.layout.closeLayout;
            AdSession session = null;
            // When the SDK is inactive, adSession is set to null; otherwise a native-owned HTML
            // session tracks the web view, and the close layer is marked as a friendly obstruction
            // so it does not count as covering the ad.
            if (!omManager.ready) {
                Log.i("io.display.sdk.ads", "Open Measurement SDK is not activated");
            } else {
                AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(omManager.partner, webView, "");
                session = AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE,
                        null, false), sessionContext);
                session.registerAdView(webView);
                if (overlay != null) {
                    session.addFriendlyObstruction(overlay);
                }
                session.start();
                Log.i("io.display.sdk.ads", "OM session start");
            }
            controller.adSession = session;
            eventListener.ad.onViewShown();
            int transparent = Color.argb(0, 255, 255, 255);
            int dimmed = Color.argb(178, 25, 25, 25);
            // The background fades over 500 ms from transparent to dark gray at alpha 178 of 255,
            // about 70%.
            ObjectAnimator.ofObject(eventListener.ad.layout.container, "backgroundColor", new ArgbEvaluator(),
                    Integer.valueOf(transparent), Integer.valueOf(dimmed)).setDuration(500).start();
            // visible percentage followed by the visible rectangle in dp
            JSONArray exposure = new JSONArray();
            exposure.put(100);
            try {
                JSONObject rect = new JSONObject();
                // The percentage is fixed at 100, and x and y are the container's left and top
                // within its parent.
                int x = eventListener.ad.layout.pxToDp(eventListener.ad.layout.container.getLeft());
                int y = eventListener.ad.layout.pxToDp(eventListener.ad.layout.container.getTop());
                rect.put("x", x);
                rect.put("y", y);
                int width = eventListener.ad.layout.pxToDp(eventListener.ad.layout.container.getWidth());
                int height = eventListener.ad.layout.pxToDp(eventListener.ad.layout.container.getHeight());
                rect.put("width", width);
                rect.put("height", height);
                exposure.put(rect);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventListener.ad.fireEvent("exposureChange", exposure);
        }
    }

    /**
     * Drops references without detaching the container from its parent; a running countdown then
     * ends in a showCloseButton call that returns at once.
     */
    public void clearViews() {
        closeButton = null;
        closeLayout = null;
        if (content != null && content instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) content;
            vg.removeAllViews();
        }
        content = null;
        container = null;
        appContext = null;
    }
}
