package app.alarm.popup

internal class DelayedSelectConsumer(
        private val owner: AlarmPopupPresenter
) : (Long) -> Unit {

    override fun invoke(timerId: Long) {
        // Narrows the Long to the Int that showProgress takes.
        owner.view.showProgress(timerId.toInt())
    }
}
