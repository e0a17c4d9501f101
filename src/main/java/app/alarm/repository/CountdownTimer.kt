package app.alarm.repository

import u.d.n

interface CountdownTimer {
    val remainingTime: n<Long>
    val isRunning: Boolean

    /**
     * Duration is in milliseconds; SleepTimer calls stop when its sleep timer ends.
     */
    fun setDuration(durationMillis: Long)
    fun start()
    fun pause(): Long

    fun stop()
}
