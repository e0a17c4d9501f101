package app.media.service

/**
 * Receives playback state, volume and loading status to display.
 */
interface PlayerView {
    fun showMessage(isNetworkAvailable: Boolean)
    fun setVolumeTenths(tenths: Int)
    fun render(viewData: MediaServiceViewData)
    fun showLoading()
    fun hideLoading()
    fun showSleepTimer(duration: Long)
}
