// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served here): hands the prepared media
// source's stream to android.media.MediaPlayer and reports its states, errors, seeks and audio
// session id to the listeners the way ExoPlayer does. Like ExoPlayer's ICY data source it also
// requests the stream with "Icy-MetaData: 1" and reports each in-stream title as IcyInfo metadata.
// Only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleExoPlayer implements Player {
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};
    private static final Pattern ICY_TITLE = Pattern.compile("StreamTitle='(.*?)';");
    private static final Pattern ICY_URL = Pattern.compile("StreamUrl='(.*?)';");

    private final Context context;
    private final Handler handler;
    private final DefaultTrackSelector trackSelector;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MetadataOutput> metadataOutputs = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AudioListener> audioListeners = new CopyOnWriteArrayList<>();
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private MediaPlayer mediaPlayer;
    private BaseMediaSource source;
    private IcyReader icyReader;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean prepared;
    private long pendingSeekMs = C.TIME_UNSET;
    private int retriesLeft;

    private SimpleExoPlayer(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.handler = new Handler(builder.looper);
        this.trackSelector = builder.trackSelector;
    }

    public static final class Builder {
        private final Context context;
        private DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        private Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }

    /**
     * Always two renderers here, video at index 0 and audio at index 1, unlike ExoPlayer, whose
     * renderer count comes from its renderers factory and also covers text and metadata.
     */
    public int getRendererCount() {
        return RENDERER_TYPES.length;
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addMetadataOutput(MetadataOutput output) {
        metadataOutputs.addIfAbsent(output);
    }

    public void removeMetadataOutput(MetadataOutput output) {
        metadataOutputs.remove(output);
    }

    public void addAudioListener(AudioListener listener) {
        audioListeners.addIfAbsent(listener);
    }

    public void removeAudioListener(AudioListener listener) {
        audioListeners.remove(listener);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
        if (mediaPlayer != null) {
            mediaPlayer.setAudioAttributes(audioAttributes.getAudioAttributesV21());
        }
    }

    /** Drops any earlier source and starts loading this one; playback starts once ready if playWhenReady. */
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        source = (BaseMediaSource) mediaSource;
        retriesLeft = source.getRetryCount();
        pendingSeekMs = C.TIME_UNSET;
        openSource();
    }

    private void openSource() {
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(audioAttributes.getAudioAttributesV21());
        player.setOnPreparedListener(mp -> {
            if (mp == mediaPlayer) onMediaPlayerPrepared();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) onMediaPlayerError(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) setPlaybackState(STATE_ENDED);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (mp == mediaPlayer) notifySeekProcessed();
        });
        for (AudioListener listener : audioListeners) {
            listener.onAudioSessionId(player.getAudioSessionId());
        }
        setPlaybackState(STATE_BUFFERING);
        try {
            player.setDataSource(context, source.uri, source.getRequestHeaders());
            player.prepareAsync();
        } catch (IOException e) {
            onMediaPlayerError(e);
        } catch (RuntimeException e) {
            onMediaPlayerError(new IOException(e));
        }
    }

    private void onMediaPlayerPrepared() {
        prepared = true;
        int audioRenderer = indexOfRenderer(C.TRACK_TYPE_AUDIO);
        // A disabled audio renderer only mutes the MediaPlayer here, while ExoPlayer stops
        // selecting an audio track for that renderer.
        if (trackSelector.getParameters().getRendererDisabled(audioRenderer)) {
            mediaPlayer.setVolume(0f, 0f);
        }
        if (pendingSeekMs != C.TIME_UNSET) {
            mediaPlayer.seekTo((int) pendingSeekMs);
            pendingSeekMs = C.TIME_UNSET;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        }
        setPlaybackState(STATE_READY);
        // ICY metadata comes from a second HTTP connection to the same URL, opened only once the
        // source is ready, whereas ExoPlayer reads it from the one stream it plays, so on a live
        // stream the titles may not line up exactly with the audio heard.
        if (source.contentType == C.TYPE_OTHER && ("http".equals(source.uri.getScheme()) || "https".equals(source.uri.getScheme()))) {
            icyReader = new IcyReader(source);
            icyReader.start();
        }
    }

    private void onMediaPlayerError(IOException error) {
        releaseMediaPlayer();
        // A retry here opens the whole stream again from its start in a new MediaPlayer, where
        // ExoPlayer retries the failed load and keeps the playback position.
        if (retriesLeft > 0) {
            retriesLeft--;
            openSource();
            return;
        }
        // Every MediaPlayer error, decoder errors included, is reported as TYPE_SOURCE, where
        // ExoPlayer would give TYPE_RENDERER for a renderer failure.
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
        for (EventListener listener : listeners) {
            listener.onPlayerError(exception);
        }
        setPlaybackState(STATE_IDLE);
    }

    private int indexOfRenderer(int trackType) {
        for (int i = 0; i < RENDERER_TYPES.length; i++) {
            if (RENDERER_TYPES[i] == trackType) return i;
        }
        return -1;
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void notifySeekProcessed() {
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** A seek before the source is ready is applied once it is; either way onSeekProcessed follows. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // The windowIndex is ignored and getCurrentWindowIndex always gives 0, so only one window
        // is played, unlike ExoPlayer's playlists and concatenated sources.
        if (prepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs == C.TIME_UNSET ? 0 : positionMs));
        } else {
            pendingSeekMs = positionMs;
            handler.post(this::notifySeekProcessed);
        }
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** C.TIME_UNSET while nothing is ready or the stream is live (no known length). */
    @Override
    public long getDuration() {
        if (!prepared) return C.TIME_UNSET;
        int duration = mediaPlayer.getDuration();
        return duration > 0 ? duration : C.TIME_UNSET;
    }

    @Override
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (reset) {
            source = null;
        }
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop(true);
        listeners.clear();
        metadataOutputs.clear();
        audioListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (icyReader != null) {
            icyReader.cancel();
            icyReader = null;
        }
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    private void onIcyMetadata(IcyReader reader, String raw) {
        if (reader != icyReader) return;
        Matcher title = ICY_TITLE.matcher(raw);
        Matcher url = ICY_URL.matcher(raw);
        Metadata metadata = new Metadata(new IcyInfo(raw, title.find() ? title.group(1) : null, url.find() ? url.group(1) : null));
        for (MetadataOutput output : metadataOutputs) {
            output.onMetadata(metadata);
        }
    }

    /** Reads the ICY metadata blocks that a Shoutcast/Icecast server interleaves every icy-metaint bytes. */
    private final class IcyReader extends Thread {
        private final BaseMediaSource source;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        IcyReader(BaseMediaSource source) {
            super("IcyReader");
            setDaemon(true);
            this.source = source;
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }

        @Override
        public void run() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(source.uri.toString()).openConnection();
                connection = c;
                for (Map.Entry<String, String> header : source.getRequestHeaders().entrySet()) {
                    c.setRequestProperty(header.getKey(), header.getValue());
                }
                c.setRequestProperty("Icy-MetaData", "1");
                c.setConnectTimeout(source.getConnectTimeoutMillis());
                c.setReadTimeout(source.getReadTimeoutMillis());
                String metaInt = c.getHeaderField("icy-metaint");
                if (metaInt == null) {
                    c.disconnect();
                    return;
                }
                int interval = Integer.parseInt(metaInt.trim());
                DataInputStream in = new DataInputStream(c.getInputStream());
                byte[] audio = new byte[interval];
                while (!cancelled) {
                    in.readFully(audio);
                    int length = in.readUnsignedByte() * 16;
                    if (length == 0) continue;
                    byte[] block = new byte[length];
                    in.readFully(block);
                    String raw = new String(block, StandardCharsets.UTF_8).trim();
                    handler.post(() -> onIcyMetadata(this, raw));
                }
            } catch (IOException | NumberFormatException e) {
                // The stream ended or was closed: no more titles.
            } finally {
                HttpURLConnection c = connection;
                if (c != null) c.disconnect();
            }
        }
    }
}
