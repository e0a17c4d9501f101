package app.media.service

class CurrentPlayableChangeCoroutine(
    private val presenter: MediaService2Presenter,
    private val shouldClear: Boolean
) {
    suspend operator fun invoke() {
        // Without shouldClear this does nothing; otherwise the playable's end is reported and its
        // track saved, then cleared.
        if (shouldClear) {
            presenter.streamQualityReporter.onPlayableEnd()
            presenter.saveCurrentSong(presenter.currentTrackInfo, true)
            presenter.clearTrackInfo()
        }
    }
}
