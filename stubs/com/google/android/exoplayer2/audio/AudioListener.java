// Stand-in for ExoPlayer's audio.AudioListener (ExoPlayer is not served here): told the audio
// session id of the MediaPlayer that plays the stream.
package com.google.android.exoplayer2.audio;

public interface AudioListener {
    default void onAudioSessionId(int audioSessionId) {
    }
}
