/*
 * Runs when the ad player finishes: it marks the ad visible, shows the content and the close
 * layout if present, asks the player to show its content, and hides the loading view.
 */
package ads.mraid.controller;

import android.view.View;

import ads.mraid.view.AdPlayer;

public class ExpandCompleteListener extends AdPlayer.FinishListener {
    public final AdController controller;
    public final AdPlayer animator;

    public ExpandCompleteListener(AdController mraidController, AdPlayer animator) {
        this.controller = mraidController;
        this.animator = animator;
    }

    @Override
    public void onFinished() {
        controller.activity.adVisible = true;
        controller.layout.content.setVisibility(View.VISIBLE);
        View touchOverlay = controller.layout.closeLayout;
        if (touchOverlay != null) {
            touchOverlay.setVisibility(View.VISIBLE);
        }
        animator.showContent();
        animator.loadingView.setVisibility(View.GONE);
    }
}
