// Stand-in for the MoPub SDK (not served here): the VAST video's progress bar, a view shown once calibrated.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

public class VastVideoProgressBarWidget extends View {
    private int duration;
    private int skipOffset;

    public VastVideoProgressBarWidget(Context context) {
        super(context);
    }

    public void calibrateAndMakeVisible(int duration, int skipOffset) {
        this.duration = duration;
        this.skipOffset = skipOffset;
        setVisibility(VISIBLE);
    }
}
