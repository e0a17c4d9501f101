// Stand-in for ExoPlayer's source.ProgressiveMediaSource (ExoPlayer is not served here): a progressive stream (MP3, AAC...),
// handed by the SimpleExoPlayer stand-in to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class ProgressiveMediaSource extends BaseMediaSource {
    private ProgressiveMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        super(uri, C.TYPE_OTHER, dataSourceFactory, loadErrorHandlingPolicy);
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

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory, loadErrorHandlingPolicy);
        }
    }
}
