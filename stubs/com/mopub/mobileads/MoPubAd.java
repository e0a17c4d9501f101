// Stand-in for the MoPub SDK (not served here): the ad interface, with the members the app's MoPubAdDefaults calls.
package com.mopub.mobileads;

import android.graphics.Point;

public interface MoPubAd extends AdLifecycleListener.InteractionListener {
    AdViewController getAdViewController();

    /** The ad size to request, in pixels. */
    Point resolveAdSize();
}
