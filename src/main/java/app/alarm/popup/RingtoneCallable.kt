/*
 * Looks up the ringtone by id through the current alarm source's category lookup and wraps it in a
 * Single; a missing one gives a Single failing with a NullPointerException naming the id.
 */
package app.alarm.popup

import app.ringtone.model.RingtoneData
import io.reactivex.Single
import java.util.concurrent.Callable

internal class RingtoneCallable(
        private val owner: AlarmPopupPresenter,
        private val ringtoneId: Int
) : Callable<Single<RingtoneData>> {

    override fun call(): Single<RingtoneData> {
        val ringtone =
                owner.currentAlarmSource.dataSource.getCategory(ringtoneId)
        return if (ringtone != null) {
            Single.just(ringtone)
        } else Single.error(NullPointerException(
                "Selected ringtone $ringtoneId not found"))
    }
}
