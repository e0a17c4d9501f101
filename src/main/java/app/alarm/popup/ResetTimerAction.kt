package app.alarm.popup

/**
 * Switches the view to its loading state.
 */
internal class ResetTimerAction(private val owner: AlarmPopupPresenter) : () -> Unit {

    override fun invoke() {
        owner.view.showLoading()
    }
}
