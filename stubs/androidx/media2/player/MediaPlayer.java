// Stand-in for androidx.media2's MediaPlayer (media2 is not served here): the members the app's vendored VAST code
// calls, handed to android.media.MediaPlayer.
package androidx.media2.player;

public class MediaPlayer {
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();

    /** The duration in milliseconds. */
    public long getDuration() {
        return player.getDuration();
    }

    public void setPlayerVolume(float volume) {
        player.setVolume(volume, volume);
    }
}
