// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: a native ad, laid out by the app from its parts.
package com.smaato.soma.nativead;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;

import java.util.concurrent.atomic.AtomicInteger;

public class NativeAd {
    /** How many of the ad's images are still loading. */
    public final AtomicInteger a = new AtomicInteger();

    /** Runs after each image load ends; no ad view here waits for the images. */
    public void l() {
    }

    /** Would report a user interaction to the viewability tracker; no tracker runs here. */
    public static void b(NativeAd ad, NativeDisplayTracker.MoatUserInteractionType type) {
    }
}
