package app.media.service

/**
 * Receives playback state, repeat mode and loading status to display.
 */
interface PlayerView {
    fun setPlaying(isPlaying: Boolean)
    fun setRepeatMode(mode: Int)
    fun render(viewData: MediaServiceViewData)
    fun showLoading()
    fun hideLoading()
}
