/*
 * Viewable listener for the overlay view, holding its html ad.
 */
package display.ads.activity;

import ads.mraid.view.AdOverlayView;

public class HtmlAdEventListener extends AdOverlayView.ViewableListener {
    public final MraidHtmlAd ad;

    public HtmlAdEventListener(MraidHtmlAd ad) {
        this.ad = ad;
    }
}
