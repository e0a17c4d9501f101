// Stand-in for the MoPub SDK (not served here): the countdown to the VAST video's close button, a view shown once
// calibrated.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

public class VastVideoRadialCountdownWidget extends View {
    private int skipOffset;

    public VastVideoRadialCountdownWidget(Context context) {
        super(context);
    }

    public void calibrateAndMakeVisible(int skipOffset) {
        this.skipOffset = skipOffset;
        setVisibility(VISIBLE);
    }
}
