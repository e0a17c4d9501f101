/*
 * Renders the view after completion with player state 0, position 0 and the given duration, along
 * with the current song and the alarm and sleep-timer values.
 */
package app.media.service

class CompletionPost(
    private val presenter: MediaService2Presenter,
    private val duration: Long
) {
    suspend operator fun invoke() {
        val state = PlayerState(0, 0, duration)
        val currentSong = presenter.currentSong
        val data = MediaServiceViewData(
            state, currentSong, null,
            presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining
        )
        presenter.view?.render(data)
    }
}
