/*
 * Declares a playback contract: a caller sets a data source, prepares with a start position and
 * autoplay flag, then starts, pauses, seeks, resets or releases, and receives playback events and
 * stream titles through the two nested callback interfaces.
 */
package app.player;

public interface Player {

    interface PlayerListener {
        void onAudioSessionId(int audioSessionId);

        void onError(String className, int what, int extra);

        void onPlaybackEnded();

        void onPrepared();

        void onReady();

        void onSeekProcessed();
    }

    interface TitleListener {
        void onStreamTitle(String title);
    }

    String getStreamTitle();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void prepare(boolean playWhenReady, long startPosition);

    void release();

    void reset();

    void seekTo(long position);

    void setDataSource(String path);

    void start();
}
