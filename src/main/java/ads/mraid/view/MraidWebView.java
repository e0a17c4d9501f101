/*
 * WebView for MRAID ads. Its client hands every navigation to a listener, serves the mraid.js
 * bridge script from the app's resources, and publishes window.MRAID_ENV to the page on the first
 * matching request. It also tells registered listeners when a local asset page finishes, and
 * reports certificate errors with the ad's ids before cancelling the load. presenter must hold an
 * AdController and bridgeHandler must be set before requests arrive, because the client casts and
 * posts to them.
 */
package ads.mraid.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.DioSdk;
import display.ads.activity.BaseAd;
import ads.mraid.controller.AdController;
import ads.mraid.controller.ScriptResultCallback;

public class MraidWebView extends WebView {

    public MraidWebView(Context context) {
        super(context);
        this.setWebViewClient(new MraidWebViewClient());
        // This call is static, so in debuggable builds it enables debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        this.pageLoadedListeners = new ArrayList<>();
    }

    public interface UrlClickListener {
        void onNavigate(String url);
    }

    public class MraidWebViewClient extends WebViewClient {

        public MraidWebViewClient() {}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {}

        @Override
        public void onPageFinished(WebView view, String url) {
            // Listeners fire only for pages that are not web URLs and that contain the
            // android_asset file prefix, so remote pages never notify them.
            if (!Patterns.WEB_URL.matcher(url).matches() && url.contains("file:///android_asset/")) {
                for (PageLoadedListener callback : pageLoadedListeners) {
                    callback.onPageLoaded();
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            BaseAd ad = (AdController) presenter;
            String errorString = error.toString();
            String url = view.getUrl();
            JSONObject info = new JSONObject();
            try {
                info.put("url", url);
                info.put("placementId", ad.placementId);
                info.put("adId", ad.adId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("io.display.sdk.ads", "SslError: " + errorString);
            DioSdk.getInstance().reportError("SslError: " + errorString, "", info);
            // The report goes out first, and then cancel aborts the load instead of proceeding
            // past the certificate error.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String filename = uri.getLastPathSegment();
            // The dismissed flag makes this run once per controller: the first request whose URL
            // contains http or file: sets it, and later requests skip the script.
            if ((!((AdController)presenter).dismissed) &&
                    (url.contains("http") || url.contains("https:") || url.contains("file:"))) {
                // on the first real request, publish the MRAID environment to the page
                ((AdController)presenter).dismissed = true;
                // The script is posted through bridgeHandler because this callback runs on a
                // WebView background thread, while evaluateJavascript must be called on the UI
                // thread.
                bridgeHandler.post(new Runnable() {
                    public void run() {
                        AdController controller = (AdController) presenter;
                        JSONObject env = new JSONObject();
                        try {
                            env.put("version", "3.0");
                            env.put("sdk", "Example Ad Kit");
                            env.put("sdkVersion", "2.0.1.0");
                            String script = "window.MRAID_ENV = " + env.toString() + ";";
                            controller.webView.evaluateJavascript(script, new ScriptResultCallback(controller));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Any request for fallback.js marks the controller ready, and the request itself still
            // loads normally.
            if (url.contains("fallback.js")) {
                if (!((AdController) presenter).ready) {
                    ((AdController) presenter).ready = true;
                }
            }
            // The last path segment must equal mraid.js, ignoring case, so that script on any host
            // is replaced by the bundled /scripts/mraid.js; everything else falls through to
            // super.
            if (filename != null && filename.matches("(?i:mraid.js)")) {
                return new WebResourceResponse(
                        "text/javascript",
                        "UTF-8",
                        MraidWebViewClient.class.getResourceAsStream("/scripts/mraid.js")
                );
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating in both overloads; the URL only
            // reaches the listener and is dropped when none is set.
            if (urlClickListener != null) {
                urlClickListener.onNavigate(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (urlClickListener != null) {
                String url = request.getUrl().toString();
                urlClickListener.onNavigate(url);
            }
            return true;
        }
    }

    public interface PageLoadedListener {
        void onPageLoaded();
    }

    public void setExternalUrlClickListener(UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public UrlClickListener urlClickListener;
    public MraidBridge2.BridgeHost presenter;
    public ArrayList<PageLoadedListener> pageLoadedListeners;
    public Handler bridgeHandler;
}
