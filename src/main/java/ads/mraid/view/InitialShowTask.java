/*
 * Makes the first tryShow attempt, which polls every 1500 ms while the container is off screen.
 */
package ads.mraid.view;

public class InitialShowTask implements Runnable {
    public final AdOverlayView adView;

    public InitialShowTask(AdOverlayView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        AdOverlayView.tryShow(adView, 1500);
    }
}
