package app.settings.listeners

/**
 * Receives UI updates from SettingsViewModel through its consentListener property.
 */
interface SettingsCallbacks {
    fun showAppName(licenseDescription: String)
    fun setAdsEnabled(hasGoneOrVPlus: Boolean)
    fun showCountryName(countryName: String)
    fun showCountryCode(code: String)
    fun showLoading()
    fun setCountryName(preferredCountry: String?)
    fun setTermsLink(selectedUri: String)
    fun showTermsLink()
}
