package app.alarm.popup

internal class RingtoneErrorHandler(
        private val owner: AlarmPopupPresenter
) : (Throwable) -> Unit {

    /**
     * Passing null clears the ringtone info before the shared failure logging.
     */
    override fun invoke(throwable: Throwable) {
        owner.view.showRadioInfo(null)
        owner.logSoundFailure()
    }
}
