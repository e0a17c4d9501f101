/*
 * Reads the native player's duration; it is called on the UI dispatcher.
 */
package app.media.service

class CompletionDuration(private val presenter: MediaService2Presenter) {
    suspend operator fun invoke(): Long = presenter.nativePlayer.duration
}
