/*
 * Back listener for the overlay; BackKeyListener reaches the ad through it.
 */
package display.ads.activity;

import ads.mraid.view.AdOverlayView;

public class HtmlAdTouchListener extends AdOverlayView.BackListener {
    public final MraidHtmlAd ad;

    public HtmlAdTouchListener(MraidHtmlAd ad) {
        this.ad = ad;
    }
}
