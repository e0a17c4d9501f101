/*
 * On a song load error, shows no song and logs a sound failure.
 */
package app.alarm.popup

internal class SongErrorHandler(private val presenter: AlarmPopupPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.showSong(null)
        presenter.logSoundFailure()
    }

}
