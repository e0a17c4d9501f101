/*
 * Returns the fallback system ringtone, or the default ringtone when there is no fallback. The
 * result is null only if both are missing.
 */
package app.alarm.popup

import app.ringtone.model.SystemRingtoneData
import java.util.concurrent.Callable

internal class FallbackDeviceCallable<in T>(private val presenter: AlarmPopupPresenter) : Callable<SystemRingtoneData?> {
    override fun call(): SystemRingtoneData? {
        return presenter.defaultDeviceSource.getFallbackRingtone()
            ?: presenter.defaultDeviceSource.getDefaultRingtone()
    }

}
