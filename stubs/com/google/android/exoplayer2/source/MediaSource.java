// Stand-in for ExoPlayer's source.MediaSource (ExoPlayer is not served here).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
