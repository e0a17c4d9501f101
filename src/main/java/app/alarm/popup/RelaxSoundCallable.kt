/*
 * Looks up the relax sound by id when called and wraps it in a Single; a missing sound gives a
 * Single failing with a NullPointerException naming the id.
 */
package app.alarm.popup

import app.ringtone.model.RelaxSoundData
import io.reactivex.Single
import java.util.concurrent.Callable

internal class RelaxSoundCallable(
        private val owner: AlarmPopupPresenter,
        private val soundId: Int
) : Callable<Single<RelaxSoundData>> {

    override fun call(): Single<RelaxSoundData> {
        val relaxSound = owner.alarmSettingsSource.getRingtone(soundId)
        return if (relaxSound != null) {
            Single.just<RelaxSoundData>(relaxSound)
        } else Single.error(NullPointerException(
                "Selected relax sound $soundId not found"))
    }
}
