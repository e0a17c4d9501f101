/*
 * Declares the persisted counters, flags and timestamps that a rater reads. The read-only values
 * change only through the functions indented beneath them. PrefsRaterStorage stores each one under
 * its own preferences key.
 */
package app.rater.prefs

interface RaterStorage {
    var startedLastSessionAt: Long
    val raterErrors: Boolean
        fun clearRaterErrors()
        fun reportRaterErrors()
    val raterLastSession: Int
    val successfulPlays: Int
        @SuppressWarnings("unused")
        fun resetSuccessfulPlays()
        @SuppressWarnings("unused")
        fun incrementSuccessfulPlays()
    var playedTime: Long
    var sessionPlayedTime: Long
    val raterAnswered: Boolean
        fun markRaterAnswered()
    val sessionsCount: Int
        fun incrementSessionsCount()
    @Suppress("unused")
    var lastLeftAppAt: Long
    @Suppress("unused")
    fun setPreviousRadioId(previousRadioId: Long)
}
