/*
 * Runs when the player reports it is shown: it marks the ad visible, shows the content and the
 * close layout if present, and hides the loading view.
 */
package ads.mraid.controller;

import android.view.View;

import ads.mraid.view.AdPlayer;

public class ShowControlsListener extends AdPlayer.AdViewListener {
    public final AdController controller;
    public final AdPlayer animator;

    public ShowControlsListener(AdController mraidController, AdPlayer animator){
        this.controller = mraidController;
        this.animator = animator;
    }

    @Override
    public void onShown() {
        controller.activity.adVisible = true;
        controller.layout.content.setVisibility(View.VISIBLE);
        View touchOverlay = controller.layout.closeLayout;
        if (touchOverlay != null) {
            touchOverlay.setVisibility(View.VISIBLE);
        }
        animator.loadingView.setVisibility(View.GONE);
    }
}
