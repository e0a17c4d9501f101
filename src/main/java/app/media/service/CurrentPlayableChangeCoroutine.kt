package app.media.service

class CurrentPlayableChangeCoroutine(
    private val presenter: MediaService2Presenter,
    private val shouldClear: Boolean
) {
    suspend operator fun invoke() {
        // Without shouldClear this does nothing; otherwise stats, stream selection and track are
        // reset.
        if (shouldClear) {
            presenter.streamQualityReporter.reset()
            presenter.setStreamSelection(presenter.currentTrackInfo, true)
            presenter.clearCurrentTrack()
        }
    }
}
