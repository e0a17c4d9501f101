/*
 * Samples pixels of a html ad's web view to tell whether it rendered as a blank black screen. It
 * then reports a metric that names the result and whether the ad was ready, and it runs from a
 * handler after the delay given in the ad's config.
 */
package display.ads.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.Random;

public class BlankScreenCheck implements Runnable {
    public final MraidHtmlAd ad;
    public final int sampleCount;

    public BlankScreenCheck(MraidHtmlAd ad, int sampleCount) {
        this.ad = ad;
        this.sampleCount = sampleCount;
    }

    @Override
    public void run() {
        String messageType;
        View view = ad.webView;
        view.setDrawingCacheEnabled(true);
        Bitmap drawingCache = view.getDrawingCache();
        int width = drawingCache.getWidth();
        int height = drawingCache.getHeight();
        // fixed seed, so the same pixels are sampled on every check
        Random random = new Random(12345678L);
        // The first draw is discarded, so sampling starts from the seed's second value.
        random.nextInt();
        boolean blankScreen = true;
        // With sampleCount 1000, up to 1000 random points are checked; a count of zero leaves
        // blankScreen true.
        for (int i = 0; i < sampleCount; i++) {
            // any sampled pixel that is not black means the screen is not blank
            if (drawingCache.getPixel(random.nextInt(width), random.nextInt(height)) != Color.BLACK) {
                blankScreen = false;
                break;
            }
        }
        view.setDrawingCacheEnabled(false);
        // The ready flag picks the fallback variant, e.g. a blank screen on a ready ad reports
        // fallbackAndBlankScreen.
        if (blankScreen) {
            messageType = ad.ready ? "fallbackAndBlankScreen" : "blankScreen";
        } else {
            messageType = ad.ready ? "fallbackAndNonBlankScreen" : "nonBlankScreen";
        }
        ad.trackMetric(messageType);
    }
}
