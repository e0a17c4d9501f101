/*
 * Resets the native player; both stop paths launch it.
 */
package app.media.service

class StopResetCoroutine(private val presenter: MediaService2Presenter) {
    suspend operator fun invoke() = presenter.nativePlayer.reset()
}
