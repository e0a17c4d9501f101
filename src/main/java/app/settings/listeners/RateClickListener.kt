/*
 * Opens the app's store page in a view activity, but only if some installed app can handle the
 * URL.
 */
package app.settings.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import radio.alarm.clock.R

class RateClickListener(
    private val preference: Preference,
    private val fragment: AppSettingsFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        val appStoreUrl: String = fragment.getString(R.string.app_store_url)
        val appStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
        val context: Context = preference.context
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // would throw; when nothing resolves, the click is consumed silently.
        if (appStoreIntent.resolveActivity(context.packageManager) != null) {
            fragment.startActivity(appStoreIntent)
        }
        return true
    }
}
