/*
 * Holds one sleep timer's target, length, remaining time and volume settings; by default timeLeft
 * starts equal to duration.
 */
package app.sleep.model

data class SleepTimerData(
    val id: Int? = null,
    val type: SleepTimerTarget,
    val duration: Long = DEFAULT_DURATION,
    val timeLeft: Long = DEFAULT_DURATION,
    val volume: Int = 6,
    val volumeFadeOut: Boolean = true,
    val name: String
) {
    companion object {
        /**
         * Works out to 1800, that is 30 minutes counted in seconds.
         */
        val DEFAULT_DURATION = 30 * 60L + 0 * 60 * 60L + 0 // 30 mins 0 hours
        /**
         * Works out to 3540 + 21600 + 59 = 25199 seconds.
         */
        val MAX_TIME = 59 * 60L + 6 * 60 * 60L + 59 // 6 59 59
    }
}
