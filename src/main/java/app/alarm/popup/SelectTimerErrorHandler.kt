package app.alarm.popup

/**
 * Errors set the same volume as completion, using the stored value.
 */
internal class SelectTimerErrorHandler(
        private val owner: AlarmPopupPresenter,
        private val volume: Int
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        owner.view.setVolume(volume)
    }
}
