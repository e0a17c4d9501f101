/*
 * Click listener that takes an overlay view and does nothing on click.
 */
package ads.mraid.view;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public CloseClickListener(AdOverlayView adView) {
    }

    @Override
    public void onClick(View v) {
    }
}
