package app.alarm.popup

/**
 * Tells the view that the alarm has rung for its whole duration.
 */
internal class ResetTimerAction(private val owner: AlarmPopupPresenter) : () -> Unit {

    override fun invoke() {
        owner.view.onRingTimeout()
    }
}
