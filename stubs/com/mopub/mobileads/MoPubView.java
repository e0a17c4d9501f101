// Stand-in for the MoPub SDK (not served here): the banner view, a frame that holds the ad's content view.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context) {
        super(context);
    }
}
