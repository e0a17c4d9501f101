/*
 * Click listener that takes an overlay view and does nothing on click.
 */
package ads.mraid.view;

import android.view.View;

public class ReplayClickListener implements View.OnClickListener {

    public ReplayClickListener(AdOverlayView adView) {
    }

    @Override
    public void onClick(View v) {
    }
}
