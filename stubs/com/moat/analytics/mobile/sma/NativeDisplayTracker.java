// Stand-in for the Moat analytics SDK (not served here), with only what the vendored app code names: the tracker of
// a native ad and the kinds of user interaction it is told of.
package com.moat.analytics.mobile.sma;

public interface NativeDisplayTracker {
    enum MoatUserInteractionType {
        TOUCH
    }
}
