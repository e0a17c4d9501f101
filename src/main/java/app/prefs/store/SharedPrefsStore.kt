/*
 * Implements KeyValueStore over the default SharedPreferences of the context returned by
 * toDeviceProtectedContext. Each put opens its own editor, writes one key and calls apply. The new
 * value is therefore visible to later reads at once, while the disk write happens in the
 * background. Each get delegates directly and passes the default through.
 */
package app.prefs.store

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.util.toDeviceProtectedContext

class SharedPrefsStore(context: Context) : KeyValueStore {

    /**
     * Lazy, so the preferences file is opened on the first read or write rather than at
     * construction.
     */
    val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context.toDeviceProtectedContext())
    }

    override fun putString(key: String, newValue: String?) {
        preferences.edit().run {
            putString(key, newValue)
            apply()
        }
    }

    override fun putInt(key: String, newValue: Int) {
        preferences.edit().run {
            putInt(key, newValue)
            apply()
        }
    }

    override fun putLong(key: String, newValue: Long) {
        preferences.edit().run {
            putLong(key, newValue)
            apply()
        }
    }

    override fun putBoolean(key: String, newValue: Boolean) {
        preferences.edit().run {
            putBoolean(key, newValue)
            apply()
        }
    }

    override fun getString2(key: String, defaultValue: String?): String? {
        // SharedPreferences returns defaultValue when the key is absent, and throws
        // ClassCastException if the key holds another type.
        return preferences.getString(key, defaultValue)
    }

    override fun getInt2(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun getLong2(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }
}
