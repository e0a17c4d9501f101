/*
 * Retries tryShow for an overlay and passes its stored delay, so any further retry uses the same
 * interval.
 */
package ads.mraid.view;

public class DelayedShowTask implements Runnable {
    public final AdOverlayView adView;
    public final int delayMs;

    public DelayedShowTask(AdOverlayView adView, int delay) {
        this.adView = adView;
        this.delayMs = delay;
    }

    @Override
    public void run() {
        AdOverlayView.tryShow(adView, delayMs);
    }
}
