// Stand-in for ExoPlayer's audio.AudioAttributes (ExoPlayer is not served here): usage and content
// type, turned into android.media.AudioAttributes for the MediaPlayer that plays the stream.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.C;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new Builder().build();

    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public android.media.AudioAttributes getAudioAttributesV21() {
        return new android.media.AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }

    public static final class Builder {
        private int usage = C.USAGE_MEDIA;
        /**
         * ExoPlayer's builder starts from an unknown content type; this stub starts from music, so
         * DEFAULT and any builder that never sets a content type ask for music.
         */
        private int contentType = C.CONTENT_TYPE_MUSIC;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }
}
