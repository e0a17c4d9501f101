/*
 * Renders the given playable with player state 1 and zero position and duration; nothing is
 * rendered if there is no view.
 */
package app.media.service

import app.model.item.BaseItem

class PlayStateCoroutine(
    private val presenter: MediaService2Presenter,
    private val playable: BaseItem
) {
    suspend operator fun invoke() {
        val data = MediaServiceViewData(
            PlayerState(1, 0, 0),
            playable, null,
            presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining
        )
        presenter.view?.render(data)
    }
}
