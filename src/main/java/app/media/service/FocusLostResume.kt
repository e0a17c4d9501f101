/*
 * Sets isStopped so that a later focus gain resumes playback.
 */
package app.media.service

class FocusLostResume(private val presenter: MediaService2Presenter) {
    suspend operator fun invoke() { presenter.isStopped = true }
}
