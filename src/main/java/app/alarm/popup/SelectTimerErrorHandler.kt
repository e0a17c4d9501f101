package app.alarm.popup

/**
 * Errors show the same progress state as success, using the stored id.
 */
internal class SelectTimerErrorHandler(
        private val owner: AlarmPopupPresenter,
        private val timerId: Int
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        owner.view.showProgress(timerId)
    }
}
