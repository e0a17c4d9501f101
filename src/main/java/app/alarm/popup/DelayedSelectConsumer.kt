package app.alarm.popup

internal class DelayedSelectConsumer(
        private val owner: AlarmPopupPresenter
) : (Long) -> Unit {

    override fun invoke(volume: Long) {
        // Narrows the Long to the Int that setVolume takes.
        owner.view.setVolume(volume.toInt())
    }
}
