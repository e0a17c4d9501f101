package app.radio.usage

/**
 * Session time runs from startTracking to the next updateUsage call.
 */
interface AppUsageTracker {
    /**
     * Start usage tracking
     */
    fun startTracking()

    /**
     * Ask for the usage trackers to update the time of the session
     */
    fun updateUsage()
}
