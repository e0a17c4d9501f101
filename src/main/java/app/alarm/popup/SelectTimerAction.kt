package app.alarm.popup

/**
 * Completion action that shows progress for the timer id given at construction.
 */
internal class SelectTimerAction(
        private val owner: AlarmPopupPresenter,
        private val timerId: Int
) : () -> Unit {

    override fun invoke() {
        owner.view.showProgress(timerId)
    }
}
