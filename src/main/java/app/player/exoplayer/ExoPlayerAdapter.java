/*
 * Plays a URI through ExoPlayer behind the simpler Player contract and its callbacks. The
 * constructor builds the player on the calling thread's looper and, for audio-only use, turns off
 * video renderers. setDataSource only stores the path; prepare then picks a DASH, SmoothStreaming,
 * HLS or progressive source for it, seeks, and sets play-when-ready. Three nested listeners turn
 * ExoPlayer events into PlayerListener and TitleListener calls. They share the adapter's preparing
 * flag, which makes the first ready state after prepare report onPrepared and holds back seek
 * reports meanwhile, and its streamTitle, filled from ICY metadata and cleared on idle, end,
 * prepare and reset.
 */
package app.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player.EventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import app.player.Player;

import timber.log.Timber;

/**
 * Wraps SimpleExoPlayer behind the Player interface. Listeners are attached in prepare and detached in reset
 * and release. Each inner listener holds a back-reference that release sets to null, so callbacks
 * that arrive later do nothing.
 */
public class ExoPlayerAdapter implements Player {

    /**
     * Optional: every callback path checks it for null first, so the adapter runs with no listener
     * set.
     */
    public PlayerListener playerListener;
    public TitleListener titleListener;
    public Context context;
    public String dataSource;
    public SimpleExoPlayer exoPlayer;
    public PlayerEventListener playerEventListener;
    public MetadataListener metadataListener;
    public AudioSessionListener audioSessionListener;
    /**
     * Set to true in prepare and cleared by the first READY (3), ENDED (4) or IDLE (1) state;
     * while it is true, processed seeks are not forwarded, and the READY that clears it also fires
     * onPrepared.
     */
    public boolean preparing;
    /**
     * In the shown code this field never holds null: it starts as "", the metadata listener turns
     * a missing title into "", and state changes, prepare and reset write "".
     */
    public String streamTitle = "";

    /**
     * Forwards the audio session id that ExoPlayer assigns, so a caller can attach audio effects
     * or visualizers to this player's output.
     */
    public static class AudioSessionListener implements AudioListener {
        public ExoPlayerAdapter adapter;

        public AudioSessionListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        @Override
        public void onAudioSessionId(int audioSessionId) {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null && exoPlayerPlayerAdapter.playerListener != null) {
                this.adapter.playerListener.onAudioSessionId(audioSessionId);
            }
        }
    }

    public static class MetadataListener implements MetadataOutput {
        public ExoPlayerAdapter adapter;

        public MetadataListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        @Override
        public void onMetadata(Metadata metadata) {
            // If several IcyInfo entries arrive in one Metadata, the last one wins; for example,
            // titles "A" then "B" give "B". A batch with no IcyInfo entry, or one whose title is
            // null, yields "", so the listener is told to clear any earlier title.
            String title = null;
            for (int index = 0; index < metadata.length(); index++) {
                Metadata.Entry entry = metadata.get(index);
                if (entry instanceof IcyInfo) {
                    title = ((IcyInfo) entry).title;
                } else {
                    Timber.w("Unrecognized metadata format from ExoPlayer => %s", entry.getClass().getName());
                }
            }
            if (title == null) {
                title = "";
            }
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null) {
                exoPlayerPlayerAdapter.streamTitle = title;
                if (this.adapter.titleListener != null) {
                    this.adapter.titleListener.onStreamTitle(title);
                }
            }
        }
    }

    public static class PlayerEventListener implements EventListener {
        public ExoPlayerAdapter adapter;

        public PlayerEventListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        @Override
        public void onSeekProcessed() {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null) {
                Object[] args = {Boolean.valueOf(this.adapter.preparing)};
                Timber.d("onSeekProcessed() isPreparing => %s", args);
                if (!this.adapter.preparing && this.adapter.playerListener != null) {
                    this.adapter.playerListener.onSeekProcessed();
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null) {
                if (!(playbackState == 3 || playbackState == 2)) {
                    exoPlayerPlayerAdapter.streamTitle = "";
                }
                if (playbackState != 1) {
                    if (playbackState != 3) {
                        if (playbackState == 4) {
                            this.adapter.preparing = false;
                            if (this.adapter.playerListener != null) {
                                this.adapter.playerListener.onPlaybackEnded();
                            }
                        }
                    } else {
                        if (this.adapter.preparing) {
                            this.adapter.preparing = false;
                            if (this.adapter.playerListener != null) {
                                this.adapter.playerListener.onPrepared();
                            }
                        }
                        if (this.adapter.playerListener != null) {
                            this.adapter.playerListener.onReady();
                        }
                    }
                } else {
                    this.adapter.preparing = false;
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // The log label follows ExoPlaybackException's type constants 0 to 4. Whatever the
            // type, the listener gets this class's simple name, the raw type as what, and 0 as
            // extra.
            int i = error.type;
            if (i == 0) {
                Timber.e(error, "TYPE_SOURCE");
            } else if (i == 1) {
                Timber.e(error, "TYPE_RENDERER");
            } else if (i == 2) {
                Timber.e(error, "TYPE_UNEXPECTED");
            } else if (i == 3) {
                Timber.e(error, "TYPE_REMOTE");
            } else if (i == 4) {
                Timber.e(error, "TYPE_OUT_OF_MEMORY");
            }
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (!(exoPlayerPlayerAdapter == null || exoPlayerPlayerAdapter.playerListener == null)) {
                this.adapter.playerListener.onError(ExoPlayerAdapter.class.getSimpleName(), error.type, 0);
            }
        }
    }

    /**
     * The listeners are created here but attached only in prepare, and play-when-ready starts
     * false, so nothing loads or plays until prepare is called.
     */
    public ExoPlayerAdapter(Context c2, boolean audioOnly) {
        this.context = c2;
        this.preparing = false;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // The player's callbacks are delivered on this looper, so events reach the listeners on
        // the constructing thread; a thread without a looper falls back to the main one.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        this.exoPlayer = new SimpleExoPlayer.Builder(this.context).setTrackSelector(trackSelector).setLooper(myLooper).build();
        // The renderer flags are collected into one parameters builder and applied once after the
        // loop, so a player without video renderers is left unchanged.
        if (audioOnly) {
            DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
            // Disable every renderer of track type 2 (video)
            for (int rendererIndex = 0; rendererIndex < this.exoPlayer.getRendererCount(); rendererIndex++) {
                if (this.exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                    parameters.setRendererDisabled(rendererIndex, true);
                }
            }
            trackSelector.setParameters(parameters);
        }
        this.playerEventListener = new PlayerEventListener(this);
        this.metadataListener = new MetadataListener(this);
        this.audioSessionListener = new AudioSessionListener(this);
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    @Override
    public void prepare(boolean playWhenReady, long startPositionMilliseconds) {
        MediaSource playerCompatMediaSource;
        // Clears the previous source's title before the new one loads, so getStreamTitle never
        // reports a stale value.
        this.streamTitle = "";
        // addListener ignores a listener already added, so repeated prepare calls do not register
        // it twice.
        this.exoPlayer.addListener(this.playerEventListener);
        this.exoPlayer.addMetadataOutput(this.metadataListener);
        this.exoPlayer.addAudioListener(this.audioSessionListener);
        // Set before the source is prepared so that the first READY state from this source counts
        // as "prepared".
        this.preparing = true;
        Uri dataSourceUri = Uri.parse(this.dataSource);
        // Arguments: user agent, no transfer listener, 8000 ms connect and 8000 ms read timeouts,
        // and true to follow redirects that switch between http and https.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("RadioPlayer-ExoPlayerAdapter", null, 8000, 8000, true);
        // Content type: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
        // Examples: "/live/a.m3u8" gives 2 and "/x/manifest.mpd" gives 0. An .ism/.isml path with
        // no format hint gives 1, and anything else, or a URI with no path, gives 3.
        int contentType = Util.inferContentType(dataSourceUri);
        // The argument is the minimum number of retries for a failed load, so each failed load is
        // retried at least once before an error is reported.
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(1);
        if (contentType == 0) {
            playerCompatMediaSource = new DashMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(dataSourceUri);
        } else if (contentType == 1) {
            playerCompatMediaSource = new SsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(dataSourceUri);
        } else if (contentType == 2) {
            playerCompatMediaSource = new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(dataSourceUri);
        } else if (contentType == 3) {
            playerCompatMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(dataSourceUri);
        } else {
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
        // Replaces the source from an earlier prepare.
        this.exoPlayer.prepare(playerCompatMediaSource);
        // A negative start, for example -1, becomes C.TIME_UNSET, which starts at the window's
        // default position; 30000 starts 30 seconds in.
        if (startPositionMilliseconds < 0) {
            this.exoPlayer.seekTo(this.exoPlayer.getCurrentWindowIndex(), C.TIME_UNSET);
        } else {
            this.exoPlayer.seekTo(this.exoPlayer.getCurrentWindowIndex(), startPositionMilliseconds);
        }
        // Set last: with true, playback begins as soon as the player reaches READY; with false, it
        // stays paused until start.
        this.exoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public long getCurrentPosition() {
        return this.exoPlayer.getCurrentPosition();
    }

    /**
     * Returns Long.MIN_VALUE + 1 (-9223372036854775807, C.TIME_UNSET) while the length is unknown.
     */
    @Override
    public long getDuration() {
        long duration = this.exoPlayer.getDuration();
        return duration;
    }

    @Override
    public boolean isPlaying() {
        // False while buffering (state 2) or when play-when-ready is off, even if a source is loaded.
        return this.exoPlayer.getPlaybackState() == 3 && this.exoPlayer.getPlayWhenReady();
    }

    @Override
    public void pause() {
        // Keeps the source and position loaded, so start resumes from the same point without
        // another prepare.
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void release() {
        // Release is final: the listener fields become null and the ExoPlayer is released, so no
        // other method of this adapter should be called afterwards.
        this.exoPlayer.removeListener(this.playerEventListener);
        this.playerEventListener.adapter = null;
        this.playerEventListener = null;
        this.exoPlayer.removeMetadataOutput(this.metadataListener);
        this.metadataListener.adapter = null;
        this.metadataListener = null;
        this.exoPlayer.removeAudioListener(this.audioSessionListener);
        this.audioSessionListener.adapter = null;
        this.audioSessionListener = null;
        // Drops the caller's listeners so the adapter keeps no reference to them once released.
        this.playerListener = null;
        this.titleListener = null;
        this.exoPlayer.release();
    }

    @Override
    public void reset() {
        // stop(true) also discards the media source and position, so playing again needs a new
        // prepare. The listener objects are kept, so that prepare can attach them again.
        this.exoPlayer.stop(true);
        this.exoPlayer.setPlayWhenReady(false);
        this.streamTitle = "";
        this.exoPlayer.removeListener(this.playerEventListener);
        this.exoPlayer.removeMetadataOutput(this.metadataListener);
        this.exoPlayer.removeAudioListener(this.audioSessionListener);
        this.streamTitle = "";
    }

    @Override
    public void seekTo(long position) {
        // The position is in milliseconds within the current window, like the start position given
        // to prepare.
        this.exoPlayer.seekTo(this.exoPlayer.getCurrentWindowIndex(), position);
    }

    @Override
    public void start() {
        this.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public String getStreamTitle() {
        // Returns "" until ICY metadata supplies a title, and again after a stop, end, prepare or
        // reset.
        return this.streamTitle;
    }
}
