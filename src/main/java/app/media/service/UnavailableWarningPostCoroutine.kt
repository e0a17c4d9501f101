/*
 * Plays the unavailable sound, giving it a PostAction bound to this presenter and radio.
 */
package app.media.service

import app.model.item.RadioItem
import kotlinx.coroutines.CoroutineScope

class UnavailableWarningPostCoroutine(val presenter: MediaService2Presenter, val radio: RadioItem) {
    fun run(scope: CoroutineScope) {
        presenter.unavailableSound.playUnavailableSound(PostAction(this))
    }
}
