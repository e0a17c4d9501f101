/*
 * Asks the settings callbacks to open a ringtone picker, preselected with the current fallback
 * ringtone's URI.
 */
package app.settings.listeners

import androidx.preference.Preference
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment

class FallbackRingtoneClickListener(private val fragment: AppSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        val viewModel = fragment.viewModel
        val fallbackRingtone = viewModel.ringtoneRepository.getFallbackRingtone()
        // A null URI is passed when there is no fallback ringtone; if no callbacks are attached,
        // nothing happens.
        viewModel.settingsCallbacks?.pickFallbackRingtone(fallbackRingtone?.uri)
        return true
    }
}
