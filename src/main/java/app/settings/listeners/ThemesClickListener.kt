/*
 * Consumes clicks on the themes preference and only shows a short toast.
 */
package app.settings.listeners

import androidx.preference.Preference
import app.util.showShortToast

class ThemesClickListener(private val preference: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        // TODO list and change app themes
        showShortToast(preference.context, "TODO: list and change app themes")
        return true
    }
}
