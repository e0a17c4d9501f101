package app.display.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Tracking class to keep track of whether we have redirected to the market. */
public class MarketRedirectClient extends WebViewClient {

    /** The {@link BrowserActivity} associated with this MarketRedirectClient. */
    public final BrowserActivity activity;

    /** The {@link ProgressBar} whose state is adjusted in tandem with this client. */
    public final ProgressBar progressBar;

    /** A {@link Handler} used to schedule hiding the progress bar. */
    public Handler handler = new Handler();

    /** Runnable that marks the progress as hidden and hides the progress bar. */
    public Runnable hidePageProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Flag is set before hiding so the activity sees the bar as hidden.
            activity.progressHidden = true;
            progressBar.setVisibility(View.GONE);
        }
    };

    /** Number of redirects associated with the current page load. */
    public int redirectCount = 0;

    /** Timestamp of the most recent redirect event. */
    public long lastEventTime = System.currentTimeMillis();

    /** JSON array of each redirect. */
    public JSONArray redirects = new JSONArray();

    /** Whether the market application has been opened. */
    public boolean marketOpened = false;

    /** Pending URL that we are currently following. */
    public String pendingUrl = null;

    /**
     * Creates a new {@code MarketRedirectClient}.
     *
     * @param activity {@link BrowserActivity} to associate with this click.
     */
    public MarketRedirectClient(BrowserActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Lets {@link #shouldOverrideUrlLoading(String)} decide whether the URL is handled outside the WebView.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView and handle the url itself, otherwise
     *         return false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer callback; routes to the same URL check as the string overload.
        return shouldOverrideUrlLoading(request.getUrl().toString());
    }

    /**
     * Inspects a URL to decide whether we need to redirect to the market. The market is either re-written from a URL
     * that starts with "https://play.google.com" or if it already starts with "market://". If the market is launched,
     * the current application is closed.
     *
     * @param url URL to test.
     * @return {@code true} if the market was launched and {@code false} otherwise.
     */
    public final boolean shouldOverrideUrlLoading(String url) {
        if (url != null) {
            // If the URL is pointing directly to the Google Play page, rewrite
            // as a market:// URL which should sent the user to the Market app.
            if (url.matches(".*://play.google.com.*")) {
                url = url.replaceFirst(".*://play.google.com/.*/details", "market://details");
            }

            // Keep track of the URL that we are following so we don't end up with a bogus progress bar.
            pendingUrl = url;

            // If the URL is pointing to the market we are done. We do not want the
            // WebView to see this URL.
            if (url.startsWith("market://")) {
                // Drops any delayed hide queued by onPageFinished so it cannot run after the
                // market hand-off; a single hide is posted again once the activity is finishing.
                handler.removeCallbacks(hidePageProgressRunnable);
                try {
                    marketOpened = true;

                    // Capture redirects to the market.
                    String lastUrl = redirects.getJSONObject(redirects.length() - 1).getString("url");
                    // Skips recording when the market URL equals the last entry, so a repeated
                    // market URL is counted only once.
                    if (!lastUrl.equals(url)) {
                        redirectCount++;
                        long timeMillis = System.currentTimeMillis();
                        // redirTime is the gap since the previous event, e.g. last event at 1000
                        // ms and now 1250 ms gives 250.
                        redirects.put(new JSONObject().put("url", url).put("redirTime", timeMillis - lastEventTime));
                        lastEventTime = timeMillis;
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(i);
                    // The activity closes itself once the market intent is started.
                    activity.finish();
                    handler.post(hidePageProgressRunnable);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    marketOpened = false;
                    handler.post(hidePageProgressRunnable);
                }
            }
        }
        // False lets the WebView load the URL itself, including every URL that is not a market
        // link.
        return false;
    }

    /**
     * Decide how to handle a notification that the current page has finished loading. If the servable URL was not
     * re-directed to another location then we hide the progress bar.
     *
     * @param view {@link WebView} where the page was finished.
     * @param url {@link String} with the URL of the page that finished loading.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Don't attempt to hide the progress bar if the market has been launched.
        if (marketOpened) {
            // marketOpened is never reset here, so after a launch every later finish event is
            // ignored.
            return;
        }

        // If we are not currently working on a request for this page then we just exit.
        if (pendingUrl != null && !pendingUrl.equals(url)) {
            // A null pendingUrl means no URL has been inspected yet, so the check is passed.
            return;
        }

        // Only act on loads with an unknown hit test type.
        WebView.HitTestResult hitResult = view.getHitTestResult();
        if (hitResult != null && hitResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            if (url.matches(".*://play.google.com.*") || url.startsWith("market://")) {
                // The result of this match is not used.
                url.matches(new StringBuilder(".*").append(activity.urlFragment).append(".*").toString());
            }

            // If the loaded page URL matches the latest page URL then we hide the
            // progress bar 1500 ms later.
            if (url.equals(activity.currentUrl)) {
                // Delayed so the bar stays up briefly in case another redirect follows.
                handler.postDelayed(hidePageProgressRunnable, 1500);
            }
        }
    }

    /**
     * Decide how to handle a notification that the current page has started loading. Records the page URL and the
     * time since the previous event.
     * 
     * @param view The WebView whose state has changed.
     * @param url URL asking to start loading.
     * @param favicon The favicon with the page is received or null if no icon was found.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Stop tracking once the market has been launched.
        if (marketOpened) {
            return;
        }

        WebView.HitTestResult hitResult = view.getHitTestResult();
        if (hitResult != null && hitResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            // Only starts with an unknown hit type add to the count; every start is still logged
            // below.
            redirectCount++;
        }

        //Keep track of the latest page URL.
        activity.currentUrl = url;

        // Capture event time for this page load.
        long timeMillis = System.currentTimeMillis();
        try {
            // Every started page is appended, so the first market lookup compares against the most
            // recent start.
            redirects.put(new JSONObject().put("url", url).put("redirTime", timeMillis - lastEventTime));
        } catch (JSONException e) {
        }
        lastEventTime = timeMillis;
    }

    /**
     * Called when an SSL error occurred while loading a resource. The error is neither cancelled nor allowed to
     * proceed here.
     * 
     * @param view The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's response.
     * @param error The SSL error object.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

}
