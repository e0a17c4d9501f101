// Stand-in for ExoPlayer's upstream.LoadErrorHandlingPolicy (ExoPlayer is not served here).
package com.google.android.exoplayer2.upstream;

public interface LoadErrorHandlingPolicy {
    int getMinimumLoadableRetryCount(int dataType);
}
