/*
 * Dismiss listener for the overlay view that keeps its html ad.
 */
package display.ads.activity;

import ads.mraid.view.AdOverlayView;

public class HtmlAdCallbackHandler extends AdOverlayView.DismissListener {
    public final MraidHtmlAd ad;

    public HtmlAdCallbackHandler(MraidHtmlAd ad) {
        this.ad = ad;
    }
}
