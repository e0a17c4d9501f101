/*
 * Passes each touch on a native ad view to a GestureDetector. When the detector consumes the
 * event, it records a TOUCH interaction through NativeAd.b and marks the touch handled.
 */
package app.nativead.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;
import com.smaato.soma.nativead.NativeAd;

public class GestureTouchListener implements View.OnTouchListener {

    public final NativeAd ad;
    public final GestureDetector detector;

    public GestureTouchListener(NativeAd ad, GestureDetector detector) {
        this.ad       = ad;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if ( detector.onTouchEvent(event) ) {
            NativeAd.b(ad, NativeDisplayTracker.MoatUserInteractionType.TOUCH);
            return true;
        } else {
            // Returning false leaves events that the detector ignored to the view's other
            // handling.
            return false;
        }
    }
}
