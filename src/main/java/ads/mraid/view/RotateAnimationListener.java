/*
 * Ties the entry animation from tryShow to the overlay: the container becomes visible when the
 * animation starts, and exposure is sent when it ends.
 */
package ads.mraid.view;

import android.animation.Animator;
import android.view.View;

public class RotateAnimationListener implements Animator.AnimatorListener {
    public final AdOverlayView adView;

    public RotateAnimationListener(AdOverlayView adView) {
        this.adView = adView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.adView.sendExposure();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.adView.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
