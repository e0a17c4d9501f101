/*
 * Starts playback of a playable. It installs callbacks, starts session tracking, records history
 * and the last-played id, clears isStopped and requests audio focus. It then plays locally or
 * hands the item id to the remote player.
 */
package app.media.service

import app.data.model.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayCoroutine(
    private val presenter: MediaService2Presenter,
    private val playable: Playable,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        presenter.callbacks.set(PresenterCallback(presenter))
        presenter.sessionTracker.start()
        presenter.history.add(playable)
        presenter.preferences.setLastPlayedId(playable.itemId)
        presenter.isStopped = false
        presenter.audioFocusManager.request(presenter.focusChangeListener)

        // Play locally unless a remote player is attached
        if (presenter.remotePlayer == null) {
            // For local playback, the starting state is rendered on the main dispatcher, and the
            // pending flag and stream URL are set before the next stream is tried.
            scope.launch(Coroutines.mainDispatcher) {
                PlayStateCoroutine(presenter, playable)()
            }
            presenter.isPlaybackPending = true
            presenter.streamUrl.setUrl(playable.id)
            presenter.tryNextStream(playable)
        } else {
            val itemId = playable.itemId
            presenter.launch(Coroutines.uiDispatcher) {
                RemotePlayCoroutine(presenter, itemId)()
            }
        }
    }
}
