// Stand-in for ExoPlayer's metadata.MetadataOutput (ExoPlayer is not served here).
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
