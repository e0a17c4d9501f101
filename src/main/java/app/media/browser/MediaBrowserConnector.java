package app.media.browser;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import r.s.f;

/**
 * Connects to the serviceClass browser service, builds a controller once connected, and forwards
 * its updates to listeners.
 */
public class MediaBrowserConnector {
    public ConnectionListener listener;
    public MediaBrowserCompat browser;
    public MediaControllerCompat controller;
    public final Context context;
    public BrowserConnectionCallback browserCallback = new BrowserConnectionCallback(null);
    /**
     * Kept as one instance so that disconnect unregisters the same callback that the connect
     * callback registered.
     */
    public ControllerCallback controllerCallback = new ControllerCallback(null);
    public final Class<? extends f> serviceClass;

    /**
     * Plain list, so adding a listener while updates are being dispatched throws
     * ConcurrentModificationException.
     */
    public final List<MetadataListener> listeners = new ArrayList();

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    public interface MetadataListener {
        void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat);

        void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat);
    }

    public final class BrowserConnectionCallback extends MediaBrowserCompat.b {
        public BrowserConnectionCallback(MediaCallbackStub stub) {
        }

        // Connected: create the controller and register for its updates.
        @Override
        public void a() {
            // The controller exists only from here until disconnect. Before that it is null.
            MediaBrowserConnector.this.controller = new MediaControllerCompat(MediaBrowserConnector.this.context, MediaBrowserConnector.this.browser.b());
            MediaBrowserConnector.this.controller.d(MediaBrowserConnector.this.controllerCallback);
            if (MediaBrowserConnector.this.listener != null) {
                MediaBrowserConnector.this.listener.onConnected();
            }
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }
    }

    public final class ControllerCallback extends MediaControllerCompat.a {
        public ControllerCallback(MediaCallbackStub stub) {
        }

        @Override
        public void a(MediaMetadataCompat mediaMetadataCompat) {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                metadataListener.onMetadataChanged(mediaMetadataCompat);
            }
        }

        @Override
        public void b(PlaybackStateCompat playbackStateCompat) {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                metadataListener.onPlaybackStateChanged(playbackStateCompat);
            }
        }

        // Session gone: clear the playback state and report the disconnect.
        @Override
        public void c() {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                // Listeners must accept a null playback state, which is sent when the session goes
                // away.
                metadataListener.onPlaybackStateChanged(null);
            }
            if (MediaBrowserConnector.this.listener != null) {
                MediaBrowserConnector.this.listener.onDisconnected();
            }
        }
    }

    public MediaBrowserConnector(Context context, Class<? extends f> cls) {
        this.context = context;
        this.serviceClass = cls;
    }

    public void connect() {
        b0.a.a.d.a("connect()", new Object[0]);
        // Repeated calls do nothing until disconnect clears the browser.
        if (this.browser == null) {
            this.browser = new MediaBrowserCompat(this.context, new ComponentName(this.context, this.serviceClass), this.browserCallback, null);
            Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
            ((MediaBrowserCompat.d) this.browser.a_4).b.connect();
        }
    }

    public void disconnect() {
        b0.a.a.d.a("disconnect()", new Object[0]);
        if (this.controller != null) {
            // Unregister while the reference is still held. Clearing it first would leave the
            // callback registered.
            this.controller.f(this.controllerCallback);
            this.controller = null;
        }
        if (this.browser != null) {
            this.browser.a();
            // Nulling browser lets a later connect build a fresh one.
            this.browser = null;
        }
    }

    public void addListener(MetadataListener metadataListener) {
        this.listeners.add(metadataListener);
        // If connected, a new listener gets the current state and metadata at once. Duplicates are
        // not filtered and receive each update twice.
        if (this.controller != null) {
            metadataListener.onPlaybackStateChanged(this.controller.b());
            metadataListener.onMetadataChanged(this.controller.a());
        }
    }
}
