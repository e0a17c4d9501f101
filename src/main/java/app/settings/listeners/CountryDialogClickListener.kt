/*
 * Opens the country picker as a dialog from the settings screen, replacing any copy already
 * showing under the same tag.
 */
package app.settings.listeners

import androidx.preference.Preference
import app.ui.changecountry.ChangeCountryFragment
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment

class CountryDialogClickListener(private val fragment: AppSettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        val ft =
            fragment.parentFragmentManager.beginTransaction()
        val prev =
            fragment.parentFragmentManager.findFragmentByTag("country_dialog")
        // Removing the old dialog in the same transaction prevents two country dialogs from being
        // stacked.
        if (prev != null) {
            ft.remove(prev)
        }
        // With the transaction on the back stack, pressing back pops it and dismisses the dialog.
        ft.addToBackStack(null)
        val dialogFragment: ChangeCountryFragment = ChangeCountryFragment()
        dialogFragment.show(ft, "country_dialog")
        return true
    }
}
