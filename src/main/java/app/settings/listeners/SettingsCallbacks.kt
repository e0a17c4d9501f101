/*
 * The set of UI actions SettingsViewModel and the settings click listeners call through the
 * nullable settingsCallbacks property, so the screen can display values and start pickers.
 */
package app.settings.listeners

/**
 * Receives UI updates from SettingsViewModel through its settingsCallbacks property.
 */
interface SettingsCallbacks {
    fun setDefaultCountryCode(countryCode: String)
    fun setHidden(hidden: Boolean)
    fun showCountryName(countryName: String)
    fun showFallbackRingtone(name: String)
    fun showVersionName()
    fun pickFallbackRingtone(currentRingtone: String?)
    fun askStoragePermission(selectedUri: String)
    fun showStoragePermissionNeeded()
}
