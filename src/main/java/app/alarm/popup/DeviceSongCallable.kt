/*
 * Wraps a device song lookup by id in a Single. A null result becomes a NullPointerException
 * error, so subscribers take their error path.
 */
package app.alarm.popup

import app.ringtone.model.DeviceSongData
import io.reactivex.Single
import java.util.concurrent.Callable

internal class DeviceSongCallable<in R>(
    private val presenter: AlarmPopupPresenter,
    private val songId: Long
) : Callable<Single<DeviceSongData>> {

    override fun call(): Single<DeviceSongData> {
        return presenter.deviceSongSource
            .getStation(songId)
            ?.let { Single.just(it) }
            ?: Single.error(NullPointerException("Selected device song $songId" +
                    " not found")
            )
    }
}
