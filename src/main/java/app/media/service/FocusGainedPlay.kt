/*
 * Restarts the native player; it is launched on the UI dispatcher after focus returns.
 */
package app.media.service

class FocusGainedPlay(private val presenter: MediaService2Presenter) {
    suspend operator fun invoke() = presenter.nativePlayer.play()
}
