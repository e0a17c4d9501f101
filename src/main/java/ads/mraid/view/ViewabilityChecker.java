/*
 * Measures how much of an ad view is on screen and drives the URL ad's player from it. Each run
 * computes the visible share of the view's height; when the rounded percentage changes, more than
 * 50% counts as viewable, which records the impression once and plays the player, while 50% or
 * less pauses it. The player's viewable flag follows this only when it has the "viewabilityChange"
 * option, otherwise it is set true. The task posts itself again on the handler until the shared
 * state reports started.
 */
package ads.mraid.view;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import display.ads.activity.MraidUrlAd;

/**
 * Polls every 50 ms until owner.started is set. The listener hears only when the rounded visible
 * percentage changes.
 */
public class ViewabilityChecker implements Runnable {
    public final CountdownState owner;
    public final View view;
    public final Handler handler;

    public ViewabilityChecker(CountdownState owner, View view, Handler handler) {
        this.owner = owner;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!owner.started) {
            float percentageVisible = 0;
            Rect scrollRect = new Rect();
            // A view whose visible rect has the same top as its getTop value is treated as not
            // visible.
            boolean isVisible = view.getGlobalVisibleRect(scrollRect) && scrollRect.top != view.getTop();
            if (isVisible) {
                float height = view.getHeight();
                // For a view 400 px high with 250 px on screen this gives 62.5, which rounds to 63
                // and counts as viewable.
                percentageVisible = (float) scrollRect.height() / height * 100;
            }
            // Frames judged not visible leave the stored count and the player untouched.
            if (isVisible && Math.round(percentageVisible) != owner.count) {
                owner.count = Math.round(percentageVisible);
                Log.d("io.display.sdk.ads", owner.count + "% viewable");
                CountdownState.StateHolder listener = owner.state;
                if (listener != null) {
                    int count = owner.count;
                    // Precondition: the state holder must be an MraidUrlAd.ViewabilityCallback, or
                    // the cast throws ClassCastException.
                    MraidUrlAd.ViewabilityCallback callback = (MraidUrlAd.ViewabilityCallback) listener;
                    // More than half of the view on screen counts as viewable
                    boolean viewable = count > 50;
                    AdPlayer player = callback.ad.player;
                    if (player.hasOption("viewabilityChange")) {
                        player.viewable = viewable;
                    } else {
                        player.viewable = true;
                    }
                    if (viewable) {
                        MraidUrlAd ad = callback.ad;
                        // The impressed flag keeps the impression to a single report.
                        if (!ad.impressed) {
                            ad.onImpression();
                        }
                        if (!callback.ad.player.isActive()) {
                            callback.ad.player.play();
                        }
                    } else if (callback.ad.player.isActive()) {
                        callback.ad.player.pause();
                    }
                }
            }
            // Rescheduling happens only inside the started check, so the loop stops once started
            // is set.
            handler.postDelayed(this, 50L);
        }
    }

}
