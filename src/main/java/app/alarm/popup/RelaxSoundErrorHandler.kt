package app.alarm.popup

internal class RelaxSoundErrorHandler(
        private val owner: AlarmPopupPresenter
) : (Throwable) -> Unit {

    /**
     * Passing null reports the relax sound as missing before the shared failure logging.
     */
    override fun invoke(throwable: Throwable) {
        owner.view.showRelaxSound(null)
        owner.logSoundFailure()
    }
}
