/*
 * Opens an ad click URL for the browser activity. When the device has WebView, it builds a
 * JavaScript-enabled WebView whose MarketRedirectClient shares a spinner, and shows a layout with
 * the page filling the screen and the spinner centered; otherwise it sends the URL to an activity
 * that handles a view intent. A failure while loading or laying out finishes the activity.
 */
package app.display.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ClickRedirect implements Runnable {
    public final BrowserActivity activity;
    public final String appId;
    public final String placementId;
    public final String url;

    public ClickRedirect(BrowserActivity res, String str, String campaignId, String url) {
        this.activity = res;
        this.appId = str;
        this.placementId = campaignId;
        this.url = url;
    }

    public void run() {
        this.activity.appId = this.appId;
        String clickUrl = this.url;
        if (this.activity.getPackageManager().hasSystemFeature("android.software.webview")) {
            this.activity.webView = new WebView(this.activity);
            DioSdk.sharedInstance().log("Redirecting to ad click", 0, "io.display.sdk.ads");
            final ProgressBar bar = new ProgressBar(ClickRedirect.this.activity);
            this.activity.webView.setWebViewClient(new MarketRedirectClient(activity, bar));
            this.activity.webView.getSettings().setJavaScriptEnabled(true);
            try {
                this.activity.webView.loadUrl(clickUrl);
                RelativeLayout layout = new RelativeLayout(this.activity);
                layout.addView(this.activity.webView);
                // -2 is WRAP_CONTENT, so the spinner keeps its own size.
                RelativeLayout.LayoutParams barLayout = new RelativeLayout.LayoutParams(-2, -2);
                // 13 is CENTER_IN_PARENT and -1 is TRUE, which centers the spinner.
                barLayout.addRule(13, -1);
                bar.setLayoutParams(barLayout);
                layout.addView(bar);
                // -1 is MATCH_PARENT, so the page fills the layout; the spinner was added after
                // the WebView and draws above it.
                this.activity.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
                this.activity.setContentView(layout);
            } catch (Exception e) {
                this.activity.finish();
            }
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickUrl));
            PackageManager pm = this.activity.getPackageManager();
            if (pm != null) {
                // If no activity handles the URL, nothing is started.
                if (pm.queryIntentActivities(intent, 0).size() > 0) {
                    this.activity.startActivity(intent);
                }
            }
        }
    }
}
