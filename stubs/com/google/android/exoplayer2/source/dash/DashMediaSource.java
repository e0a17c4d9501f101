// Stand-in for ExoPlayer's source.dash.DashMediaSource (ExoPlayer is not served here): a DASH stream,
// handed by the SimpleExoPlayer stand-in to android.media.MediaPlayer.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class DashMediaSource extends BaseMediaSource {
    private DashMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        super(uri, C.TYPE_DASH, dataSourceFactory, loadErrorHandlingPolicy);
    }

    public static final class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;
        /**
         * Stays null until set, where ExoPlayer's factory starts with a
         * DefaultLoadErrorHandlingPolicy, so sources from an unset factory report zero retries.
         */
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri, dataSourceFactory, loadErrorHandlingPolicy);
        }
    }
}
