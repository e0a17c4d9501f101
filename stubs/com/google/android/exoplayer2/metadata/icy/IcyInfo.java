// Stand-in for ExoPlayer's metadata.icy.IcyInfo (ExoPlayer is not served here): one ICY metadata
// block of a Shoutcast/Icecast stream.
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyInfo implements Metadata.Entry {
    public final String rawMetadata;
    public final String title;
    public final String url;

    public IcyInfo(String rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }
}
