/*
 * Adds the seconds elapsed between startTracking and the next updateUsage to the stored
 * played-time totals, then resets the start.
 */
package app.radio.usage

import app.rater.prefs.RaterStorage

class AppUsageTrackerImpl(
    private val appUsageTrackerModule: RaterStorage
) : AppUsageTracker {

    private var startTime: Long = 0L
    private var lastUpdate: Long = 0L


    override fun updateUsage() {
        with(System.currentTimeMillis() / 1_000) {
            lastUpdate = this
            // E.g. start 100, update at 160 adds 60 to both totals; a repeat update adds nothing
            // until tracking restarts.
            if (startTime != 0L && this != 0L && startTime < this) {
                val difference = this - startTime
                appUsageTrackerModule.playedTime += difference
                appUsageTrackerModule.sessionPlayedTime += difference
                startTime = 0
                lastUpdate = 0
            }
        }
    }

    override fun startTracking() {
        startTime = System.currentTimeMillis() / 1_000
    }
}
