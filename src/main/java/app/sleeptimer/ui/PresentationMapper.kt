/*
 * Turns one stored sleep timer into its presentation form, including its sound type, for use as a
 * mapping step in a reactive chain.
 */
package app.sleeptimer.ui

import app.sleep.model.SleepTimerData
import app.util.toPresentationSleepTimer
import app.util.toPresentationSoundType
import com.garlano.alarm.radio.ui.screens.sleeptimer.entities.PresentationSleepTimerData
import io.reactivex.functions.Function

/**
 * Mapper to convert a loaded sleep timer into presentation data
 */
object PresentationMapper : Function<SleepTimerData, PresentationSleepTimerData> {
    /**
     * A stateless object, so the same instance can be shared by every chain that maps timers.
     */
    override fun apply(it: SleepTimerData): PresentationSleepTimerData =
        it.toPresentationSleepTimer(it.type.toPresentationSoundType(""))
}
