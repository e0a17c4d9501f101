// Stand-in for the MoPub SDK (not served here): a VAST video's settings, with the member the app's vendored code calls.
package com.mopub.mobileads;

public class VastVideoConfig {
    private final String diskMediaFileUrl;

    public VastVideoConfig(String diskMediaFileUrl) {
        this.diskMediaFileUrl = diskMediaFileUrl;
    }

    /** The path of the media file on disk, null when none was stored. */
    public String getDiskMediaFileUrl() {
        return diskMediaFileUrl;
    }
}
