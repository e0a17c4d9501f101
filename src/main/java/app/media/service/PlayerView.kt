package app.media.service

/**
 * Receives playback state, repeat mode and loading status to display.
 */
interface PlayerView {
    fun showMessage(isNetworkAvailable: Boolean)
    fun setRepeatMode(mode: Int)
    fun render(viewData: MediaServiceViewData)
    fun showLoading()
    fun hideLoading()
    fun showSleepTimer(duration: Long)
}
