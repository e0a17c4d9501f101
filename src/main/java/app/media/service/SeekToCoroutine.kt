/*
 * Moves the native player to the given position, synchronously on the caller.
 */
package app.media.service

class SeekToCoroutine(private val presenter: MediaService2Presenter, private val position: Long) {
    fun run() {
        presenter.nativePlayer.seekTo(position)
    }

}
