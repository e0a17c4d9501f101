// Stand-in for the MoPub SDK (not served here): the viewability session of a video ad; it keeps the duration it is
// told and reports nowhere.
package com.mopub.common;

public class ExternalViewabilitySessionManager {
    private long videoDuration;

    public void onVideoPrepared(long duration) {
        videoDuration = duration;
    }
}
