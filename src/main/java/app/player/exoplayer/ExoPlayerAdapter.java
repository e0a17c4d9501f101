package app.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.common.util.AppUtils;
import app.player.Player;
import e.d.b.c.a1.g;
import e.d.b.c.a1.h;
import e.d.b.c.b1.l;
import e.d.b.c.b1.n;
import e.d.b.c.b1.o;
import e.d.b.c.b1.r_2;
import e.d.b.c.c1.e_2;
import e.d.b.c.c1.y_2;
import e.d.b.c.e0;
import e.d.b.c.f0;
import e.d.b.c.g0;
import e.d.b.c.h0;
import e.d.b.c.n0;
import e.d.b.c.o0;
import e.d.b.c.p;
import e.d.b.c.q_2;
import e.d.b.c.s0.k;
import e.d.b.c.t_2;
import e.d.b.c.u0.d;
import e.d.b.c.v0.f;
import e.d.b.c.v_2;
import e.d.b.c.x_2;
import e.d.b.c.y0.e0.i;
import e.d.b.c.y0.e0.j;
import e.d.b.c.y0.s_2;
import e.d.b.c.z_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Wraps n0 behind the Player interface. Listeners are attached in prepare and detached in reset
 * and release. Each inner listener holds a back-reference that release sets to null, so callbacks
 * that arrive later do nothing.
 */
public class ExoPlayerAdapter implements Player {

    public PlayerListener playerListener;
    public TitleListener titleListener;
    public Context context;
    public String dataSource;
    public n0 exoPlayer;
    public PlayerEventListener playerEventListener;
    public MetadataListener metadataListener;
    public AudioSessionListener audioSessionListener;
    /**
     * True from prepare until the player reaches state 1, 3 or 4. It makes onPrepared fire once
     * per prepare, and it holds back onSeekProcessed for the seek that prepare itself issues.
     */
    public boolean preparing;
    /**
     * No path here assigns null. A metadata batch without an ICY entry stores an empty string.
     */
    public String streamTitle = "";

    /**
     * Forwards the audio session id. Once release clears adapter, late calls are dropped.
     */
    public static class AudioSessionListener implements e.d.b.c.s0.l {
        public ExoPlayerAdapter adapter;

        public AudioSessionListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        @Override // e.d.b.c.s0.l
        public void a(int audioSessionId) {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null && exoPlayerPlayerAdapter.playerListener != null) {
                this.adapter.playerListener.onAudioSessionId(audioSessionId);
            }
        }

        @Override // e.d.b.c.s0.l
        public void t(e.d.b.c.s0.i attributes) {
            k.a(this, attributes);
        }
    }

    public static class MetadataListener implements e.d.b.c.x0.e_2 {
        public ExoPlayerAdapter adapter;

        public MetadataListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        @Override // e.d.b.c.x0.e_2
        public void s(Metadata metadata) {
            String title = null;
            // If several ICY entries arrive in one batch, the last one wins. A batch with none
            // still notifies, with an empty title.
            for (int index = 0; index < metadata.a_4.length; index++) {
                Metadata.Entry entry = metadata.a_4[index];
                if (entry instanceof IcyInfo) {
                    title = ((IcyInfo) entry).b;
                } else {
                    b0.a.a.d.l("Unrecognized metadata format from ExoPlayer => %s", entry.getClass().getName());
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

    public static class PlayerEventListener implements h0.a {
        public ExoPlayerAdapter adapter;

        public PlayerEventListener(ExoPlayerAdapter exoPlayerPlayerAdapter) {
            this.adapter = exoPlayerPlayerAdapter;
        }

        /**
         * Seeks completed while preparing come from the start-position seek in prepare, so they
         * are not reported as seeks.
         */
        @Override // e.d.b.c.h0.a
        public void c() {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null) {
                Object[] args = {Boolean.valueOf(this.adapter.preparing)};
                b0.a.a.d.a("onSeekProcessed() isPreparing => %s", args);
                if (!this.adapter.preparing && this.adapter.playerListener != null) {
                    this.adapter.playerListener.onSeekProcessed();
                }
            }
        }

        @Override // e.d.b.c.h0.a
        public void A(boolean z) {
            g0.a(this, z);
        }

        @Override // e.d.b.c.h0.a
        public void e(boolean z) {
            g0.b(this, z);
        }

        @Override // e.d.b.c.h0.a
        public void f(int i) {
            g0.f(this, i);
        }

        @Override // e.d.b.c.h0.a
        public void n(int i) {
            g0.d(this, i);
        }

        @Override // e.d.b.c.h0.a
        public void r(o0 timeline, int i) {
            g0.h(this, timeline, i);
        }

        @Override // e.d.b.c.h0.a
        public void x(TrackGroupArray trackGroupArray, g selections) {
            g0.i(this, trackGroupArray, selections);
        }

        @Override // e.d.b.c.h0.a
        public void z(f0 parameters) {
            g0.c(this, parameters);
        }

        @Override // e.d.b.c.h0.a
        public void k(boolean playWhenReady, int playbackState) {
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (exoPlayerPlayerAdapter != null) {
                // Any state other than 2 or 3 clears the title, so it does not outlive a stop or
                // the end of playback.
                if (!(playbackState == 3 || playbackState == 2)) {
                    exoPlayerPlayerAdapter.streamTitle = "";
                }
                // State 1 only drops the preparing flag, and state 4 drops it and reports the end.
                // State 3 reports onPrepared once per prepare, then onReady every time. State 2
                // reports nothing.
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
                    n0 exoPlayer = this.adapter.exoPlayer;
                    exoPlayer.p();
                }
            }
        }

        @Override // e.d.b.c.h0.a
        public void q(ExoPlaybackException error) {
            // Codes 0 to 4 are logged by name, and any other code is passed on without a log line.
            // The listener gets the code as what and always 0 as extra.
            int i = error.a;
            if (i == 0) {
                b0.a.a.d.e(error, "TYPE_SOURCE", new Object[0]);
            } else if (i == 1) {
                b0.a.a.d.e(error, "TYPE_RENDERER", new Object[0]);
            } else if (i == 2) {
                b0.a.a.d.e(error, "TYPE_UNEXPECTED", new Object[0]);
            } else if (i == 3) {
                b0.a.a.d.e(error, "TYPE_REMOTE", new Object[0]);
            } else if (i == 4) {
                b0.a.a.d.e(error, "TYPE_OUT_OF_MEMORY", new Object[0]);
            }
            ExoPlayerAdapter exoPlayerPlayerAdapter = this.adapter;
            if (!(exoPlayerPlayerAdapter == null || exoPlayerPlayerAdapter.playerListener == null)) {
                this.adapter.playerListener.onError(ExoPlayerAdapter.class.getSimpleName(), error.a, 0);
            }
        }
    }

    /**
     * The player is built on the calling thread's looper, or on the main looper if this thread has
     * none. With audioOnly, every renderer of track type 2 is disabled in the track selector. The
     * player always starts with play-when-ready off.
     */
    public ExoPlayerAdapter(Context c2, boolean audioOnly) {
        this.context = c2;
        this.preparing = false;
        e.d.b.c.a1.a.d adaptiveFactory = new e.d.b.c.a1.a.d();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(adaptiveFactory);
        v_2 renderersFactory = new v_2(this.context);
        t_2 loadControl = new t_2();
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        e_2 clock = e_2.a;
        e.d.b.c.r0.a analyticsCollector = new e.d.b.c.r0.a(clock);
        l bandwidthMeter;
        // The bandwidth meter is one shared instance for the process. It is created lazily under
        // the class lock, so adapters built at the same time share it.
        synchronized (l.class) {
            if (l.s == null) {
                l.a meterBuilder = new l.a(this.context);
                l.s = new l(meterBuilder.a, meterBuilder.b, meterBuilder.c, meterBuilder.d, meterBuilder.e_4);
            }
            bandwidthMeter = l.s;
        }
        this.exoPlayer = new n0(this.context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsCollector, clock, myLooper);
        if (audioOnly) {
            DefaultTrackSelector.Parameters parameters = trackSelector.d.get();
            SparseArray overrides = parameters.A;
            // Each override map is copied into a new HashMap, so the new Parameters shares no
            // mutable map with the old one.
            SparseArray overridesCopy = new SparseArray<>();
            for (int index = 0; index < overrides.size(); index++) {
                overridesCopy.put(overrides.keyAt(index), new HashMap<>((Map) overrides.valueAt(index)));
            }
            // A clone, so the flags of the parameters still installed stay unchanged until the
            // swap below.
            SparseBooleanArray rendererDisabledFlags = parameters.B.clone();
            // Disable every renderer of track type 2 (video)
            int rendererIndex = 0;
            while (true) {
                n0 player = this.exoPlayer;
                player.p();
                if (rendererIndex >= player.c.c_3.length) {
                    break;
                }
                n0 exoPlayer2 = this.exoPlayer;
                exoPlayer2.p();
                if (exoPlayer2.c.c_3[rendererIndex].getTrackType() == 2 && !rendererDisabledFlags.get(rendererIndex)) {
                    rendererDisabledFlags.put(rendererIndex, true);
                }
                rendererIndex++;
            }
            DefaultTrackSelector.Parameters newParameters = new DefaultTrackSelector.Parameters(parameters.g, parameters.h, parameters.i, parameters.j, parameters.k, parameters.l, parameters.m, parameters.n, parameters.o, parameters.p, parameters.a, parameters.q, parameters.r, parameters.s, parameters.t, parameters.u, parameters.v, parameters.b, parameters.c, parameters.d, parameters.e_4, parameters.w, parameters.x, parameters.y, parameters.z, overridesCopy, rendererDisabledFlags);
            // getAndSet installs the new parameters in one step. The invalidation message is sent
            // only if they differ from the previous ones and a listener is attached.
            if (!trackSelector.d.getAndSet(newParameters).equals(newParameters)) {
                h.a invalidationListener = trackSelector.a_4;
                if (invalidationListener != null) {
                    ((e.d.b.c.y_2) invalidationListener).g.b(11);
                }
            }
        }
        this.playerEventListener = new PlayerEventListener(this);
        this.metadataListener = new MetadataListener(this);
        this.audioSessionListener = new AudioSessionListener(this);
        // Nothing plays until prepare or start asks for it.
        this.exoPlayer.n(false);
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    /**
     * setDataSource must be called first, because the stored path is parsed here. This method
     * attaches the listeners, picks a source type from the URI path, replaces any earlier source,
     * seeks and then applies playWhenReady.
     */
    @Override
    public void prepare(boolean playWhenReady, long startPositionMilliseconds) {
        e.d.b.c.y0.l playerCompatMediaSource;
        this.streamTitle = "";
        n0 listenedPlayer = this.exoPlayer;
        PlayerEventListener eventListener = this.playerEventListener;
        listenedPlayer.p();
        // addIfAbsent keeps repeated prepare calls from registering the event listener twice.
        listenedPlayer.c.h.addIfAbsent(new q_2.a(eventListener));
        this.exoPlayer.i_3.add(this.metadataListener);
        this.exoPlayer.g.add(this.audioSessionListener);
        // Set before the seek below, so PlayerEventListener.c treats that seek's completion as
        // part of preparing.
        this.preparing = true;
        Uri dataSourceUri = Uri.parse(this.dataSource);
        n dataSourceFactory = new n("RadioPlayer-ExoPlayerAdapter", null, 8000, 8000, true);
        // Content type: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
        String path = dataSourceUri.getPath();
        int contentType;
        // Examples: "/live/a.m3u8" gives 2 and "/x/manifest.mpd" gives 0. A path matching y_2.i
        // with no format hint gives 1, and anything else, or a URI with no path, gives 3.
        if (path != null) {
            String lowerPath = y_2.H(path);
            if (lowerPath.endsWith(".mpd")) {
                contentType = 0;
            } else if (lowerPath.endsWith(".m3u8")) {
                contentType = 2;
            } else {
                Matcher matcher = y_2.i.matcher(lowerPath);
                if (matcher.matches()) {
                    String suffix = matcher.group(2);
                    if (suffix != null) {
                        if (suffix.contains("format=mpd-time-csf")) {
                            contentType = 0;
                        } else if (suffix.contains("format=m3u8-aapl")) {
                            contentType = 2;
                        } else {
                            contentType = 1;
                        }
                    } else {
                        contentType = 1;
                    }
                } else {
                    contentType = 3;
                }
            }
        } else {
            contentType = 3;
        }
        // One load-error policy is shared by whichever of the four source types is built.
        o loadErrorPolicy = new o(1);
        if (contentType == 0) {
            DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
            AppUtils.checkState(!dashFactory.h);
            dashFactory.f = loadErrorPolicy;
            dashFactory.h = true;
            if (dashFactory.d == null) {
                dashFactory.d = new e.d.b.c.y0.d0.j.c();
            }
            playerCompatMediaSource = new DashMediaSource(null, dataSourceUri, dashFactory.b_4, dashFactory.d, dashFactory.a, dashFactory.e_4, dashFactory.c, dashFactory.f, dashFactory.g, false, null, null);
        } else if (contentType == 1) {
            SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(dataSourceFactory);
            AppUtils.checkState(!ssFactory.h);
            ssFactory.f = loadErrorPolicy;
            ssFactory.h = true;
            if (ssFactory.c == null) {
                ssFactory.c = new SsManifestParser();
            }
            playerCompatMediaSource = new SsMediaSource(null, dataSourceUri, ssFactory.b_4, ssFactory.c, ssFactory.a, ssFactory.d, ssFactory.e_4, ssFactory.f, ssFactory.g, null, null);
        } else if (contentType == 2) {
            HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
            AppUtils.checkState(!hlsFactory.i);
            hlsFactory.g = loadErrorPolicy;
            hlsFactory.i = true;
            i hlsDataSourceFactory = hlsFactory.a_4;
            j extractorFactory = hlsFactory.b_4;
            r_2 hlsLoadErrorPolicy = hlsFactory.g;
            e.d.b.c.y0.e0.r.c playlistTracker = new e.d.b.c.y0.e0.r.c(hlsDataSourceFactory, hlsLoadErrorPolicy, hlsFactory.c_3);
            playerCompatMediaSource = new HlsMediaSource(dataSourceUri, hlsDataSourceFactory, extractorFactory, hlsFactory.e_4, hlsFactory.f, hlsLoadErrorPolicy, playlistTracker, false, hlsFactory.h, false, null, null);
        } else if (contentType == 3) {
            f extractorsFactory = new f();
            e.d.b.c.u0.b<d> drmSessionManager = e.d.b.c.u0.b.a_4;
            AppUtils.checkState(true);
            playerCompatMediaSource = new e.d.b.c.y0.v_2(dataSourceUri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null);
        } else {
            // Never reached: contentType is always 0 to 3 at this point.
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
        n0 player = this.exoPlayer;
        player.p();
        // Replaces the source from an earlier prepare; the old one gets d(player.m) before the new
        // one is installed.
        s_2 previousSource = player.y;
        if (previousSource != null) {
            previousSource.d(player.m);
            player.m.I();
        }
        player.y = playerCompatMediaSource;
        playerCompatMediaSource.g(player.d, player.m);
        boolean currentPlayWhenReady = player.g();
        player.o(currentPlayWhenReady, player.o.d(currentPlayWhenReady, 2));
        x_2 playerImpl = player.c;
        e0 playbackInfo = playerImpl.k(false, false, true, 2);
        playerImpl.n = true;
        playerImpl.m++;
        playerImpl.f.g.a.obtainMessage(0, 0, 0, playerCompatMediaSource).sendToTarget();
        playerImpl.r(playbackInfo, false, 4, 1, false);
        // A negative start seeks with Long.MIN_VALUE + 1, the same sentinel getDuration returns
        // when the timeline is empty. A value of 0 or more is used as milliseconds.
        if (startPositionMilliseconds < 0) {
            n0 exoPlayer2 = this.exoPlayer;
            exoPlayer2.m(exoPlayer2.c(), -9223372036854775807L);
        } else {
            n0 exoPlayer3 = this.exoPlayer;
            exoPlayer3.m(exoPlayer3.c(), startPositionMilliseconds);
        }
        // Applied last, after the new source and the seek are in place.
        this.exoPlayer.n(playWhenReady);
    }

    @Override
    public long getCurrentPosition() {
        return this.exoPlayer.getCurrentPosition();
    }

    /**
     * Returns Long.MIN_VALUE + 1 (-9223372036854775807) when timeline.n() holds. Otherwise the
     * value comes from the current period or window, converted by e.d.b.c.s_2.b.
     */
    @Override
    public long getDuration() {
        n0 player = this.exoPlayer;
        player.p();
        x_2 playerImpl = player.c;
        long duration;
        if (playerImpl.m()) {
            e0 playbackInfo = playerImpl.r;
            s_2.a periodId = playbackInfo.b;
            playbackInfo.a.f(periodId.a, playerImpl.i);
            duration = e.d.b.c.s_2.b(playerImpl.i.a(periodId.b, periodId.c));
        } else {
            o0 timeline = playerImpl.f();
            duration = timeline.n() ? -9223372036854775807L : e.d.b.c.s_2.b(timeline.k(playerImpl.c(), playerImpl.a_4).l);
        }
        return duration;
    }

    @Override
    public boolean isPlaying() {
        // False while buffering (state 2) or when g() is false, even if a source is loaded.
        return this.exoPlayer.getPlaybackState() == 3 && this.exoPlayer.g();
    }

    @Override
    public void pause() {
        this.exoPlayer.n(false);
    }

    /**
     * Listeners are removed and their adapter references cleared before the player is torn down,
     * so any callback still queued finds a null adapter.
     */
    @Override
    public void release() {
        this.exoPlayer.l(this.playerEventListener);
        this.playerEventListener.adapter = null;
        this.playerEventListener = null;
        this.exoPlayer.i_3.remove(this.metadataListener);
        this.metadataListener.adapter = null;
        this.metadataListener = null;
        this.exoPlayer.g.remove(this.audioSessionListener);
        this.audioSessionListener.adapter = null;
        this.audioSessionListener = null;
        this.playerListener = null;
        this.titleListener = null;
        n0 player = this.exoPlayer;
        player.p();
        e.d.b.c.o receiverHolder = player.n;
        if (receiverHolder.c) {
            receiverHolder.a.unregisterReceiver(receiverHolder.b);
            receiverHolder.c = false;
        }
        player.p.a = false;
        player.q.a = false;
        p controller = player.o;
        controller.c = null;
        controller.a();
        x_2 playerImpl = player.c;
        StringBuilder builder = new StringBuilder().append("Release ")
                .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.11.8")
                .append("] [").append(y_2.e_4).append("] [");
        String registeredModules;
        synchronized (z_2.class) {
            registeredModules = z_2.b;
        }
        Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
        e.d.b.c.y_2 internalPlayer = playerImpl.f;
        // Blocks until the playback thread sets w. An interrupt during the wait is recorded and
        // restored afterwards instead of ending the wait early, so release does not return before
        // the thread has finished.
        synchronized (internalPlayer) {
            if (!internalPlayer.w && internalPlayer.h.isAlive()) {
                internalPlayer.g.b(7);
                boolean wasInterrupted = false;
                // Wait until the playback thread reports that it has been released
                while (!internalPlayer.w) {
                    try {
                        internalPlayer.wait();
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                }
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        playerImpl.e_4.removeCallbacksAndMessages(null);
        playerImpl.r = playerImpl.k(false, false, false, 1);
        Surface surface = player.r;
        if (surface != null) {
            if (player.s) {
                surface.release();
            }
            player.r = null;
        }
        s_2 mediaSource = player.y;
        if (mediaSource != null) {
            mediaSource.d(player.m);
            player.y = null;
        }
        if (player.B) {
            throw null;
        }
        player.l.e(player.m);
        player.z = Collections.emptyList();
        player.C = true;
    }

    /**
     * Drops the source and detaches the listeners, but the inner listeners keep their adapter
     * reference, so a later prepare can attach them again. Unlike release, the player stays
     * usable.
     */
    @Override
    public void reset() {
        n0 exoPlayer2 = this.exoPlayer;
        exoPlayer2.p();
        exoPlayer2.o.d(exoPlayer2.g(), 1);
        x_2 playerImpl = exoPlayer2.c;
        e0 playbackInfo = playerImpl.k(true, true, true, 1);
        playerImpl.m++;
        playerImpl.f.g.a.obtainMessage(6, 1, 0).sendToTarget();
        playerImpl.r(playbackInfo, false, 4, 1, false);
        s_2 mediaSource = exoPlayer2.y;
        if (mediaSource != null) {
            mediaSource.d(exoPlayer2.m);
            exoPlayer2.m.I();
            exoPlayer2.y = null;
        }
        exoPlayer2.z = Collections.emptyList();
        this.exoPlayer.n(false);
        this.streamTitle = "";
        this.exoPlayer.l(this.playerEventListener);
        this.exoPlayer.i_3.remove(this.metadataListener);
        this.exoPlayer.g.remove(this.audioSessionListener);
        this.streamTitle = "";
    }

    /**
     * The position is passed as it is to the current window, with none of the negative-value
     * handling that prepare applies.
     */
    @Override
    public void seekTo(long position) {
        n0 exoPlayer2 = this.exoPlayer;
        exoPlayer2.m(exoPlayer2.c(), position);
    }

    @Override
    public void start() {
        this.exoPlayer.n(true);
    }

    @Override
    public String getStreamTitle() {
        return this.streamTitle;
    }
}
