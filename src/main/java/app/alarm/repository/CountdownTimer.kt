/*
 * Countdown timer that publishes its remaining time as a stream, with start, pause, stop and a
 * running flag.
 */
package app.alarm.repository

import io.reactivex.Observable

interface CountdownTimer {
    val remainingTime: Observable<Long>
    val isRunning: Boolean

    fun setDuration(durationMillis: Long)
    fun start()
    fun pause(): Long

    fun stop()
}
