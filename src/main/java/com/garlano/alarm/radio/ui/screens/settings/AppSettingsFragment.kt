/*
 * Shows the app settings screen and acts as the SettingsCallbacks target of its SettingsViewModel,
 * so click listeners and the view model drive the screen by calling back into it. onViewCreated
 * wires the listeners, registers a broadcast receiver for default country changes and fills in the
 * summaries. Both the callback link and the receiver are dropped when the view is destroyed.
 * Choosing a fallback ringtone runs through pickFallbackRingtone and onActivityResult. A URI the
 * ringtone repository does not know adds a storage permission request, whose result arrives in
 * onRequestPermissionsResult, with pendingUri carrying the picked URI across that round trip.
 */
package com.garlano.alarm.radio.ui.screens.settings

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.util.AppUtils
import app.settings.listeners.FallbackRingtoneClickListener
import app.settings.listeners.CountryDialogClickListener
import app.settings.listeners.FeedbackClickListener
import app.settings.listeners.RateClickListener
import app.settings.listeners.SettingsCallbacks
import app.settings.listeners.SettingsViewModel
import app.settings.listeners.TermsClickListener
import app.settings.listeners.ThemesClickListener
import app.ui.preference.webview.WebViewPreferenceFragment
import app.util.observeOnDestroyView
import app.util.showFragmentToast
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.legacy.ituner.preference.WebViewPreference
import radio.alarm.clock.R

class AppSettingsFragment : PreferenceFragmentCompat(), SettingsCallbacks {

    val viewModel: SettingsViewModel by viewModels()
    /**
     * Set only when the user accepts the permission dialog, and cleared once the permission result
     * is handled; null otherwise.
     */
    private var pendingUri: String? = null

    companion object {
        /**
         * Tag for the custom preference dialog, looked up to keep a second copy from opening.
         */
        private const val TAG_PREFERENCE_DIALOG = "preference.dialog"
        private const val REQUEST_CODE_RINGTONE = 0x01
        private const val PERMISSION_REQUEST_CODE = 0x01
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The app reads its preferences (the equalizer preset among them) from device-protected storage
        preferenceManager.setStorageDeviceProtected()
        setPreferencesFromResource(R.xml.app_settings, rootKey)

        // The remove ads entry is always taken off the screen
        findPreference<Preference>(getString(R.string.pref_key_remove_ads))?.let { removeAdsPreference ->
            preferenceScreen.removePreference(removeAdsPreference)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_RINGTONE -> {
                val ringtone: Uri? =
                    data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

                // A cancelled picker gives a result other than RESULT_OK, and a null picked URI
                // also leaves the stored fallback unchanged.
                if (resultCode == Activity.RESULT_OK && ringtone != null) {
                    val uri = ringtone.toString()
                    // A URI the data source can match is saved at once, while any other goes
                    // through the permission dialog first.
                    val selected = viewModel.ringtoneRepository.dataSource.getByUri(uri)
                    if (selected == null) {
                        // Unknown ringtone, the storage permission is needed to read it
                        viewModel.settingsCallbacks?.askStoragePermission(uri)
                    } else {
                        viewModel.ringtoneRepository.setFallbackRingtone(selected)
                        viewModel.settingsCallbacks?.showFallbackRingtone(selected.name)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        val existing = parentFragmentManager.findFragmentByTag(TAG_PREFERENCE_DIALOG)
        // A dialog already showing under the tag means a repeated tap is ignored.
        if (existing != null) return
        val f = when (preference) {
            is WebViewPreference -> WebViewPreferenceFragment().apply {
                arguments = Bundle().apply {
                    putString("key", preference.key)
                }
            }
            else -> null
        }

        if (f == null) {
            super.onDisplayPreferenceDialog(preference)
        } else {
            // The target fragment lets the dialog reach this fragment when it reports back.
            f.setTargetFragment(this, 0)
            f.show(parentFragmentManager, TAG_PREFERENCE_DIALOG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before anything below, so the listeners and the summary code further down call back
        // into this fragment.
        viewModel.settingsCallbacks = this

        findPreference<Preference>(getString(R.string.pref_key_theme))?.let { preference ->
            preference.onPreferenceClickListener = ThemesClickListener(preference)
        }

        findPreference<Preference>(getString(R.string.pref_key_default_country))?.let { preference ->
            preference.onPreferenceClickListener = CountryDialogClickListener(this)
        }

        findPreference<Preference>(getString(R.string.pref_key_fallback_ringtone))?.let { preference ->
            preference.onPreferenceClickListener = FallbackRingtoneClickListener(this)
        }

        // The player re-reads the stored preset on this broadcast, which arrives after the new value is stored.
        findPreference<Preference>(getString(R.string.pref_key_eq))?.setOnPreferenceChangeListener { _, _ ->
            AppUtils.sendBroadcast(context, "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED")
            // Returning true accepts the change so the preference stores the new value; false
            // would discard it.
            true
        }

        findPreference<Preference>(getString(R.string.pref_key_contact_us))?.let { preference ->
            preference.onPreferenceClickListener = FeedbackClickListener(this)
        }

        findPreference<Preference>(getString(R.string.pref_key_privacy_policy))?.let { preference ->
            preference.onPreferenceClickListener = TermsClickListener(this)
        }

        findPreference<Preference>(getString(R.string.pref_key_rate_app))?.let { preference ->
            preference.onPreferenceClickListener = RateClickListener(preference, this)
        }

        // Registered per view and unregistered in the block below, so the receiver lasts only as
        // long as the view.
        AppUtils.registerReceiver(context, countryReceiver, "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED")

        observeOnDestroyView {
            // Clearing the callbacks keeps the view model from calling into a fragment whose view
            // is gone.
            viewModel.settingsCallbacks = null
            AppUtils.unregisterReceiver(context, countryReceiver)
        }

        // setHidden only switches the root view's visibility: true sets it to GONE and false
        // sets it to VISIBLE.
        setHidden(true)

        // Fill in the summaries while the view is hidden
        val listener = viewModel.settingsCallbacks
        // listener is this fragment, assigned above.
        if (listener != null) {
            listener.setHidden(true)
            var ringtone = viewModel.ringtoneRepository.getFallbackRingtone()
            // When no fallback is stored yet, the default ringtone is both saved and shown, so
            // later reads find a value.
            if (ringtone == null) {
                ringtone = viewModel.ringtoneRepository.getDefaultRingtone()
                viewModel.ringtoneRepository.setFallbackRingtone(ringtone)
            }
            val ringtoneName = ringtone.name
            // A ringtone with a blank name is shown by its URI string instead.
            listener.showFallbackRingtone(if (ringtoneName.isBlank()) ringtone.uri else ringtoneName)
            val countryCode = viewModel.countryRepository.getDefaultCountry(false)
            listener.setDefaultCountryCode(countryCode)
            // Only the code is applied here; the view model works out the name from it, and this
            // line sets no summary itself.
            viewModel.loadCountryName(countryCode)
            listener.showVersionName()
            listener.setHidden(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {

                // The permission is found by index rather than assumed to come first, and an empty
                // result array, as when the request is interrupted, counts as denied.
                val index = permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                val hasPermission = index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    // A URI that still cannot be matched after the grant falls back to the default
                    // ringtone, which is then saved like a picked one.
                    val ringtone = viewModel.ringtoneRepository.dataSource.getByUri(pendingUri ?: "")
                        ?: viewModel.ringtoneRepository.getDefaultRingtone()
                    viewModel.ringtoneRepository.setFallbackRingtone(ringtone)
                    viewModel.settingsCallbacks?.showFallbackRingtone(ringtone.name)
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // This branch is reached on a denial when no rationale should be shown, as
                    // after the user chose not to be asked again. It opens the app's system
                    // details page, where the permission can be granted by hand.
                    startActivity(Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    ))
                } else {
                    viewModel.settingsCallbacks?.showStoragePermissionNeeded()
                }

                // Cleared on every outcome, so a later, unrelated result cannot reuse an old URI.
                pendingUri = null
            }
            else -> {
                super.onRequestPermissionsResult(
                        requestCode, permissions, grantResults)
            }
        }
    }

    override fun setHidden(hidden: Boolean) {
        requireView().visibility = if (hidden) View.GONE else View.VISIBLE
    }

    override fun showStoragePermissionNeeded() {
        showFragmentToast(getString(R.string.TRANS_PERMISSION_SONGS_STORAGE), Toast.LENGTH_LONG)
    }

    override fun askStoragePermission(selectedUri: String) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.TRANS_SETTING_FALLBACK_RINGTONE)
            setMessage(R.string.TRANS_PERMISSION_SONGS_STORAGE)
            setNegativeButton(android.R.string.cancel) { _, _ -> }
            setPositiveButton(R.string.TRANS_CTA_ACCEPT_PERMISSION) { _, _ ->

                pendingUri = selectedUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
            }
        }.show()
    }

    override fun pickFallbackRingtone(defaultRingtone: String?) {
        // The system default alarm URI with its query stripped, offered as the picker's default
        // entry.
        val defaultRingtoneUri = Settings.System.DEFAULT_ALARM_ALERT_URI.buildUpon()
                .clearQuery()
                .build()

        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.TRANS_SETTING_FALLBACK_RINGTONE))
            // TYPE_ALL lists alarm, notification and ringtone sounds together.
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            if (defaultRingtoneUri != null) {
                putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultRingtoneUri)
            }
            // Preselects the passed ringtone; when it is null, the default alarm entry is
            // preselected instead.
            val rr = defaultRingtone?.let(Uri::parse) ?: defaultRingtoneUri
            if (rr != null) {
                putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, rr)
            }
        }

        // The choice comes back to onActivityResult under REQUEST_CODE_RINGTONE.
        startActivityForResult(intent, REQUEST_CODE_RINGTONE)
    }

    override fun showVersionName() {
        findPreference<Preference>(getString(R.string.pref_key_version_name))?.summary = MyApplication.instance.versionName
    }

    override fun showFallbackRingtone(value: String) {
        findPreference<Preference>(getString(R.string.pref_key_fallback_ringtone))?.summary = value
    }

    override fun showCountryName(value: String) {
        findPreference<Preference>(getString(R.string.pref_key_default_country))?.summary = value
    }

    override fun setDefaultCountryCode(value: String) {
        // The country code goes on the default country preference's fragment property, while its
        // summary holds the country name.
        findPreference<Preference>(getString(R.string.pref_key_default_country))?.fragment = value
    }

    private val countryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED" -> {
                    // Reads the stored default country and writes the same code back before
                    // loading its name.
                    val countryCode = viewModel.countryRepository.getDefaultCountry(false)
                    viewModel.countryRepository.setDefaultCountry(countryCode)
                    viewModel.loadCountryName(countryCode)
                }
            }
        }
    }
}
