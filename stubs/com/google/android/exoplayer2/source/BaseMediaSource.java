// Stand-in for ExoPlayer's source.BaseMediaSource (ExoPlayer is not served here): the stream URI with
// the HTTP settings and retry count that the MediaPlayer-backed SimpleExoPlayer stand-in uses.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.Map;

public abstract class BaseMediaSource implements MediaSource {
    public final Uri uri;
    public final int contentType;
    private final DefaultHttpDataSourceFactory dataSourceFactory;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    protected BaseMediaSource(Uri uri, int contentType, DefaultHttpDataSourceFactory dataSourceFactory,
                              LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.uri = uri;
        this.contentType = contentType;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    public Map<String, String> getRequestHeaders() {
        return dataSourceFactory.getRequestHeaders();
    }

    public int getConnectTimeoutMillis() {
        return dataSourceFactory.connectTimeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return dataSourceFactory.readTimeoutMillis;
    }

    /**
     * With no policy set this gives zero retries, whereas ExoPlayer's media source factories fall
     * back to a DefaultLoadErrorHandlingPolicy.
     */
    public int getRetryCount() {
        return loadErrorHandlingPolicy == null ? 0 : loadErrorHandlingPolicy.getMinimumLoadableRetryCount(contentType);
    }
}
