/*
 * Handles link taps in the ad WebView: a real web URL cancels the auto-close task, the configured
 * click-tracking beacon fires for any URL, and the controller then handles the navigation.
 */
package ads.mraid.controller;

import android.util.Patterns;

import display.ads.activity.AdBase;
import ads.mraid.view.MraidWebView;

public class NavigationHandler implements MraidWebView.UrlClickListener {
    public final AdController controller;

    public NavigationHandler(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onNavigate(String url) {
        // Only URLs matching the web URL pattern cancel auto-close; other schemes leave it
        // running.
        if(Patterns.WEB_URL.matcher(url).matches()) {
            controller.webView.removeCallbacks(controller.autoCloseTask);
        }
        String clickBeacon = controller.config.optString("clickTracking");
        if (clickBeacon != null && !clickBeacon.isEmpty()) {
            AdBase.fireBeacon(clickBeacon);
        }
        controller.handleNavigation(url);
    }
}
