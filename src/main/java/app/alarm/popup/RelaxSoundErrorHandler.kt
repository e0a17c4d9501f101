package app.alarm.popup

internal class RelaxSoundErrorHandler(
        private val owner: AlarmPopupPresenter
) : (Throwable) -> Unit {

    /**
     * Passing null clears the song list before the shared failure logging.
     */
    override fun invoke(throwable: Throwable) {
        owner.view.showSongList(null)
        owner.logSoundFailure()
    }
}
