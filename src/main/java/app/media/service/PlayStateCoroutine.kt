package app.media.service

import app.data.model.Playable

class PlayStateCoroutine(
    private val presenter: MediaService2Presenter,
    private val playable: Playable
) {
    suspend operator fun invoke() {
        // State 1 with zero position and duration shows the new item before it loads.
        val data = MediaServiceViewData(
            PlayerState(1, 0, 0),
            playable, null,
            presenter.isPlayRequested, presenter.isSleepTimerActive, presenter.sleepTimerRemaining
        )
        presenter.view.update(data)
    }
}
