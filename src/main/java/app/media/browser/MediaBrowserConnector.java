/*
 * Connects to a media browser service given by its class. Once the connection is up, it builds a
 * media controller from the session token and forwards the controller's metadata and
 * playback-state changes to every registered listener. The order is: connect() creates the
 * browser, the framework then calls BrowserConnectionCallback.onConnected, which creates the
 * controller, registers ControllerCallback and notifies the one ConnectionListener. disconnect()
 * unregisters and drops both the controller and the browser, so a later connect() starts a new
 * connection. A destroyed session is reported as a null playback state followed by a disconnect.
 */
package app.media.browser;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;
import java.util.List;

import androidx.media.MediaBrowserServiceCompat;

import timber.log.Timber;

public class MediaBrowserConnector {
    /**
     * There is a single connection listener; null is allowed, and the callbacks check for it
     * before calling.
     */
    public ConnectionListener listener;
    public MediaBrowserCompat browser;
    public MediaControllerCompat controller;
    public final Context context;
    /**
     * Both callback objects are created once and reused for every connection, so unregistering
     * ControllerCallback in disconnect removes the same instance that onConnected registered.
     */
    public BrowserConnectionCallback browserCallback = new BrowserConnectionCallback(null);
    public ControllerCallback controllerCallback = new ControllerCallback(null);
    public final Class<? extends MediaBrowserServiceCompat> serviceClass;

    /**
     * Plain ArrayList: adding the same listener twice makes it receive every event twice, and
     * adding a listener from inside a callback throws ConcurrentModificationException during the
     * loop.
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

    public final class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        public BrowserConnectionCallback(MediaCallbackStub stub) {
        }

        // Connected: create the controller and register for its updates.
        @Override
        public void onConnected() {
            // The controller can be built only after the browser has connected, because the
            // session token comes from the live connection.
            MediaBrowserConnector.this.controller = new MediaControllerCompat(MediaBrowserConnector.this.context, MediaBrowserConnector.this.browser.getSessionToken());
            // Registering before notifying the ConnectionListener means updates already reach
            // MetadataListeners by the time onConnected runs.
            MediaBrowserConnector.this.controller.registerCallback(MediaBrowserConnector.this.controllerCallback);
            if (MediaBrowserConnector.this.listener != null) {
                MediaBrowserConnector.this.listener.onConnected();
            }
        }

        @Override
        public void onConnectionSuspended() {
        }

        @Override
        public void onConnectionFailed() {
        }
    }

    public final class ControllerCallback extends MediaControllerCompat.Callback {
        public ControllerCallback(MediaCallbackStub stub) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                metadataListener.onMetadataChanged(mediaMetadataCompat);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                metadataListener.onPlaybackStateChanged(playbackStateCompat);
            }
        }

        // Session gone: clear the playback state and report the disconnect.
        @Override
        public void onSessionDestroyed() {
            for (MetadataListener metadataListener : MediaBrowserConnector.this.listeners) {
                // Null tells each listener there is no playback state any more, so listeners must
                // accept a null argument.
                metadataListener.onPlaybackStateChanged(null);
            }
            if (MediaBrowserConnector.this.listener != null) {
                MediaBrowserConnector.this.listener.onDisconnected();
            }
        }
    }

    /**
     * The constructor does not connect; connect() must be called separately.
     */
    public MediaBrowserConnector(Context context, Class<? extends MediaBrowserServiceCompat> cls) {
        this.context = context;
        this.serviceClass = cls;
    }

    public void connect() {
        Timber.d("connect()");
        // A second connect() while a browser exists does nothing. Only after disconnect() sets
        // browser to null does a new MediaBrowserCompat get created.
        if (this.browser == null) {
            this.browser = new MediaBrowserCompat(this.context, new ComponentName(this.context, this.serviceClass), this.browserCallback, null);
            this.browser.connect();
        }
    }

    public void disconnect() {
        Timber.d("disconnect()");
        if (this.controller != null) {
            // The callback is unregistered before the reference is dropped, so the old controller
            // no longer sends updates to the listeners.
            this.controller.unregisterCallback(this.controllerCallback);
            this.controller = null;
        }
        if (this.browser != null) {
            this.browser.disconnect();
            this.browser = null;
        }
    }

    public void addListener(MetadataListener metadataListener) {
        this.listeners.add(metadataListener);
        // A listener added after the connection is up gets the controller's current playback state
        // and then its metadata at once. A listener added earlier waits for the next change.
        if (this.controller != null) {
            metadataListener.onPlaybackStateChanged(this.controller.getPlaybackState());
            metadataListener.onMetadataChanged(this.controller.getMetadata());
        }
    }
}
