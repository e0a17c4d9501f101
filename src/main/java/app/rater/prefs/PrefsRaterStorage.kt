/*
 * Maps each RaterStorage member onto a fixed key in the given KeyValueStore and caches nothing.
 * Every getter reads the store, and every setter, mark, clear or increment writes to it
 * immediately. Absent keys read as 0, 0L or false.
 */
package app.rater.prefs

import app.prefs.store.KeyValueStore

class PrefsRaterStorage (
    private val preferences: KeyValueStore
) : RaterStorage {

    override var startedLastSessionAt: Long
        get() = preferences.getLong2("pref_other_started_last_session_at", 0L)
        set(newPref) {
            preferences.putLong("pref_other_started_last_session_at", newPref)
        }

    /**
     * False until reportRaterErrors stores true. clearRaterErrors sets it back to false.
     */
    override val raterErrors: Boolean
        get() = preferences.getBoolean2("pref_other_rater_errors", false)

    override fun clearRaterErrors() {
        preferences.putBoolean("pref_other_rater_errors", false)
    }

    override fun reportRaterErrors() {
        preferences.putBoolean("pref_other_rater_errors", true)
    }

    /**
     * Read-only in this class, and 0 while the key holds no value.
     */
    override val raterLastSession: Int
        get() = preferences.getInt2("pref_other_rater_last_session", 0)

    override val successfulPlays: Int
        get() = preferences.getInt2("pref_other_rater_successfull_plays", 0)

    override fun resetSuccessfulPlays() {
        preferences.putInt("pref_other_rater_successfull_plays", 0)
    }

    override fun incrementSuccessfulPlays() {
        // Reads the count, then writes it plus one. With the key absent, it reads 0 and stores 1.
        preferences.putInt("pref_other_rater_successfull_plays", preferences.getInt2("pref_other_rater_successfull_plays", 0) + 1)
    }

    override var playedTime: Long
        get() = preferences.getLong2("pref_other_played_time", 0L)
        set(newPref) {
            preferences.putLong("pref_other_played_time", newPref)
        }

    override var sessionPlayedTime: Long
        get() = preferences.getLong2("pref_other_session_played_time", 0L)
        set(newPref) {
            preferences.putLong("pref_other_session_played_time", newPref)
        }

    /**
     * Reads the key named should_show. It is false until markRaterAnswered stores true, and
     * nothing here resets it.
     */
    override val raterAnswered: Boolean
        get() = preferences.getBoolean2("pref_other_rater_should_show", false)

    override fun markRaterAnswered() {
        preferences.putBoolean("pref_other_rater_should_show", true)
    }

    override val sessionsCount: Int
        get() = preferences.getInt2("pref_other_sessions_count", 0)

    override fun incrementSessionsCount() {
        // Goes through the sessionsCount getter. A first call on an empty store writes 1.
        preferences.putInt("pref_other_sessions_count", sessionsCount + 1)
    }

    override var lastLeftAppAt: Long
        get() = preferences.getLong2("pref_other_last_left_app_at", 0)
        set(newPref) {
            preferences.putLong("pref_other_last_left_app_at", newPref)
        }

    /**
     * Write-only here: this class has no getter for this key.
     */
    override fun setPreviousRadioId(previousRadioId: Long) {
        preferences.putLong("pref_other_previous_radio_id", previousRadioId)
    }
}
