/*
 * Chooses which terms dialog to show: the consent dialog when the ads consent component reports an
 * EEA or unknown location, otherwise a web view loading the terms URL.
 */
package app.settings.listeners

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import app.consent.AdsConsentBase
import app.settings.consent.ConsentDialogFragment
import app.settings.consent.WebViewDialogFragment
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import org.koin.android.ext.android.getKoin
import radio.alarm.clock.R

class TermsClickListener(private val fragment: AppSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        val dialogFragment: DialogFragment
        // The consent component is fetched from Koin on every click, so each tap gets a fresh
        // answer.
        if (fragment.getKoin().get<AdsConsentBase>().isLocationInEeaOrUnknown()) {
            dialogFragment = ConsentDialogFragment()
        } else {
            val url: String = fragment.getString(R.string.url_terms_and_conditions)
            dialogFragment = WebViewDialogFragment()
            val args = Bundle()
            // The web view dialog receives the URL under the "ARG_URL" key.
            args.putString("ARG_URL", url)
            dialogFragment.setArguments(args)
        }
        // Both branches share one tag, so whichever dialog is shown can be found the same way.
        dialogFragment.show(fragment.parentFragmentManager, "preference.dialog")
        return true
    }
}
