/*
 * Renders player state 2 if the native player is playing and 3 otherwise, with the given position
 * and duration, the current song and the alarm and sleep-timer values.
 */
package app.media.service

class PlayPauseState(
    private val presenter: MediaService2Presenter,
    private val position: Long,
    private val duration: Long
) {
    suspend operator fun invoke() {
        val playerState = if (presenter.nativePlayer.isPlaying) 2
        else 3
        val currentSong = presenter.currentSong
        val data = MediaServiceViewData(
            PlayerState(playerState, position, duration),
            currentSong, null,
            presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining
        )
        presenter.view?.render(data)
    }
}
