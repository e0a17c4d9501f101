/*
 * Turns media browser connection changes into player state for the activity's view model. On
 * connect it reads the controller's current playback state and metadata and posts them together;
 * on disconnect it posts a stopped state with no item, so observers do not keep showing a stale
 * item.
 */
package app.ui.player

import android.support.v4.media.session.PlaybackStateCompat
import app.media.browser.MediaBrowserConnector
import app.radio.metadata.extractPlayable
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.MainActivity
import timber.log.Timber

class MediaConnectionCallback(
        private val mainActivity: MainActivity
) : MediaBrowserConnector.ConnectionListener {

    override fun onConnected() {
        Timber.d("onConnected()")
        // If no controller is available yet, nothing is posted.
        mainActivity.mediaBrowserConnection.controller?.let { controller ->
            val isPlaying = controller
                    .playbackState
                    ?.state
                    ?.let { state ->
                        state == PlaybackStateCompat.STATE_CONNECTING ||
                                state == PlaybackStateCompat.STATE_BUFFERING ||
                                state == PlaybackStateCompat.STATE_PLAYING
                    } ?: false

            // Throws if the application's DAO session has not been set up.
            val daoSession = MyApplication.instance.daoSession!!
            val currentPlayable = controller.metadata?.let { mediaMetadata ->
                extractPlayable(mediaMetadata.bundle, daoSession)
            }

            mainActivity.viewModel.postPlayerState(isPlaying, currentPlayable)
        }
    }

    override fun onDisconnected() {
        Timber.d("onDisconnected()")
        mainActivity.viewModel.postPlayerState(false, null)
    }
}
