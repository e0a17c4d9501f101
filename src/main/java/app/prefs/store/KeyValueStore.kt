/*
 * Declares typed writes and typed reads keyed by string. Each read takes a default value.
 * SharedPrefsStore implements it, and the rater storage and server settings code use it.
 */
package app.prefs.store

interface KeyValueStore {
    fun putString(key: String, newValue: String?)
    fun putInt(key: String , newValue: Int)
    @Suppress("unused")
    fun putLong(key: String , newValue: Long)
    fun putBoolean(key: String , newValue: Boolean)

    fun getString2(key: String, defaultValue: String?): String?
    fun getInt2(key: String , defaultValue: Int): Int
    fun getLong2(key: String , defaultValue: Long): Long
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean
}
