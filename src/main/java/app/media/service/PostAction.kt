/*
 * Callback that plays a suggested radio only if the presenter's current song is still the owner's
 * radio, passing the presenter as the coroutine scope.
 */
package app.media.service

import timber.log.Timber

internal class PostAction(private val owner: UnavailableWarningPostCoroutine) : Function0<Unit> {
    override fun invoke() {
        val presenter = owner.presenter
        if (presenter.currentSong == owner.radio) {
            PlaySuggestedRadioCoroutine(presenter, owner.radio).run(presenter)
        } else {
            Timber.d("User already selected another playable, ignoring suggested radio")
        }
    }
}
