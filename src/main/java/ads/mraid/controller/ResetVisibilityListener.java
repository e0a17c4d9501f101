/*
 * Marks the activity's ad as not visible when a player animation starts.
 */
package ads.mraid.controller;

import ads.mraid.view.AdPlayer;

public class ResetVisibilityListener extends AdPlayer.BaseAnimationListener {
    public final AdController controller;

    public ResetVisibilityListener(AdController mraidController) {
        this.controller = mraidController;
    }

    @Override
    public void onStart() {
        controller.activity.adVisible = false;
    }
}
