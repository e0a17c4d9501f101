/*
 * Turns each finger-up touch into a performClick on the view and returns true, so this listener
 * consumes every touch event.
 */
package app.nativead.ui;

import android.view.MotionEvent;
import android.view.View;

import com.smaato.soma.nativead.NativeAd;

public class TapToClickListener implements View.OnTouchListener {

    public TapToClickListener(final NativeAd ad) {}

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }

        return true;
    }
}
