/*
 * Resumes the native player on the caller at once, then reports playback started at the given
 * position on the default dispatcher.
 */
package app.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResumePlayerCoroutine(private val presenter: MediaService2Presenter, private val position: Long) {
    fun run(scope: CoroutineScope) {
        presenter.nativePlayer.play()
        scope.launch(Coroutines.defaultDispatcher) {
            presenter.onPlaybackStarted(position)
        }
    }
}
