/*
 * Renders state code 4 with zero position and duration for the given item, only while the
 * presenter has a current song.
 */
package app.media.service

import app.model.item.BaseItem

class StopStateCoroutine(private val presenter: MediaService2Presenter, private val item: BaseItem) {
    fun run() {
        val viewData = MediaServiceViewData(PlayerState(4, 0L, 0L), item, null, presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining)
        if (presenter.currentSong != null) {
            presenter.view?.render(viewData)
        }
    }
}
