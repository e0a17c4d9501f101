package app.alarm.popup

internal class RingtoneErrorHandler(
        private val owner: AlarmPopupPresenter
) : (Throwable) -> Unit {

    /**
     * Passing null reports the ringtone as missing before the shared failure logging.
     */
    override fun invoke(throwable: Throwable) {
        owner.view.showRingtone(null)
        owner.logSoundFailure()
    }
}
