package app.ui.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.media.browser.MediaBrowserConnector
import app.radio.metadata.extractPlayable
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.MainActivity

class MediaSessionCallback(
        private val mainActivity: MainActivity
) : MediaBrowserConnector.MetadataListener {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // Try to get the latest play state from the event, if exists. If not, query the controller.
        // If all else fails, assume the playback is stopped.
        val isPlaying = mainActivity.viewModel.actionEvents.value?.let {
            it.isPlaying
        } ?: mainActivity.mediaBrowserConnection.controller
                ?.playbackState
                ?.state
                ?.let { state ->
                    state == PlaybackStateCompat.STATE_CONNECTING ||
                            state == PlaybackStateCompat.STATE_BUFFERING ||
                            state == PlaybackStateCompat.STATE_PLAYING
                } ?: false

        val daoSession = MyApplication.instance.daoSession!!
        val currentPlayable = metadata?.let { mediaMetadata ->
            extractPlayable(mediaMetadata.bundle, daoSession)
        }

        // Only the item is refreshed here; the playing flag is carried over from the previous
        // state when one exists.
        mainActivity.viewModel.postPlayerState(isPlaying, currentPlayable)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // Take the latest playable item from the last posted state, if any.
        val currentPlayable = mainActivity.viewModel.actionEvents.value?.currentPlayable
        // A null state counts as stopped. Connecting and buffering count as playing, so the UI
        // shows playback as soon as it is requested.
        val isPlaying = state?.let {
            state.state == PlaybackStateCompat.STATE_CONNECTING ||
                    state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING
        } ?: false
        // Each callback replaces one half of UiPlayerState and keeps the other half from the last
        // post.
        mainActivity.viewModel.postPlayerState(isPlaying, currentPlayable)
    }
}
