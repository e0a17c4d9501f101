/*
 * Passes a loaded device song, which may be null, straight to the presenter's view.
 */
package app.alarm.popup

import app.ringtone.model.DeviceSongData

internal class SongSelectedHandler(private val presenter: AlarmPopupPresenter) : (DeviceSongData?) -> Unit {
    override fun invoke(item: DeviceSongData?) {
        presenter.view.showSong(item)
    }
}
