/*
 * Renders player state -1 with zero position and duration for the given radio and no metadata,
 * alongside the presenter's alarm and sleep timer values.
 */
package app.media.service

import app.model.item.RadioItem
import kotlinx.coroutines.CoroutineScope

class UnavailableWarningCoroutine(private val presenter: MediaService2Presenter, private val radio: RadioItem) {
    fun run(scope: CoroutineScope) {
        val viewData = MediaServiceViewData(PlayerState(-1, 0L, 0L), radio, null, presenter.isAlarm, presenter.isSleepTimerActive, presenter.sleepTimerRemaining)
        presenter.view?.render(viewData)
    }
}
