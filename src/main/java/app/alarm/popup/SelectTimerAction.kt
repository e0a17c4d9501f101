package app.alarm.popup

/**
 * Completion action that sets the volume given at construction.
 */
internal class SelectTimerAction(
        private val owner: AlarmPopupPresenter,
        private val volume: Int
) : () -> Unit {

    override fun invoke() {
        owner.view.setVolume(volume)
    }
}
