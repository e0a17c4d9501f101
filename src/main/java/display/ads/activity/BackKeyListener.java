/*
 * Handles key presses on an ad's view: a back key press marks the ad not viewable, sets its state
 * to hidden and closes it, consuming the event.
 */
package display.ads.activity;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final HtmlAdTouchListener ad;

    public BackKeyListener(HtmlAdTouchListener ad) {
        this.ad = ad;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down action of back is handled; its up event and every other key return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK) {
            ad.ad.setViewable(false);
            ad.ad.setState("hidden");
            ad.ad.closeAd();
            return true;
        }

        return false;
    }
}
