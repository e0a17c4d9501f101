/*
 * Runs when the ad player reports an error: it marks the activity's ad visible, shows the content
 * and the close layout if present, and hides the player's loading view.
 */
package ads.mraid.controller;

import android.view.View;

import ads.mraid.view.AdPlayer;

public class ErrorFallbackListener extends AdPlayer.FailureListener {
    public final AdController controller;
    public final AdPlayer animator;

    public ErrorFallbackListener(AdController mraidController, AdPlayer animator){
        this.controller = mraidController;
        this.animator = animator;
    }

    @Override
    public void onError(int what, int extra, String message) {
        controller.activity.adVisible = true;
        controller.layout.content.setVisibility(View.VISIBLE);
        View touchOverlay = controller.layout.closeLayout;
        if (touchOverlay != null) {
            touchOverlay.setVisibility(View.VISIBLE);
        }
        animator.loadingView.setVisibility(View.GONE);
    }
}
