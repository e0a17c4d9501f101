/*
 * Opens an email app through a chooser to send feedback, prefilled with the app name and device
 * details. If no app handles the intent, a toast is shown instead. The click counts as handled in
 * both cases.
 */
package app.settings.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import androidx.core.net.toUri
import androidx.preference.Preference
import app.util.showFragmentToast
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.screens.settings.AppSettingsFragment
import radio.alarm.clock.R

class FeedbackClickListener(private val fragment: AppSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clickedPreference: Preference): Boolean {
        try {
            val appName: String = fragment.getString(R.string.app_name)
            val versionName: String = MyApplication.instance.versionName
            val deviceManufacturer: String = Build.MANUFACTURER
            val deviceModel: String = Build.MODEL
            val androidVersion: String = Build.VERSION.RELEASE
            // The body has four lines, for example "Application: <name>", "Version:
            // <versionName>", "Device: <manufacturer> <model>" and "Android version: <release>".
            val bodyPart1: String = "Application: " + appName +
                    "\nVersion: " + versionName +
                    "\nDevice: " + deviceManufacturer + " " + deviceModel +
                    "\nAndroid version: " + androidVersion
            val emailAddress: String = "info@support.example"
            // SENDTO with a mailto: data URI limits the chooser to apps that handle email
            // addresses.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.type = "message/rfc822"
            emailIntent.data = "mailto:".toUri()
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyPart1)
            // The same plain text is also sent as the HTML extra.
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, bodyPart1)
            fragment.startActivity(Intent.createChooser(emailIntent, "$appName Help"))
        } catch (e: ActivityNotFoundException) {
            showFragmentToast(fragment, "No apps can perform this action.")
        }
        return true
    }
}
