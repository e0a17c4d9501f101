/*
 * Reads and writes the app's default country code.
 */
package app.location.country

interface DefaultCountryStore {

    fun setDefaultCountry(countryCode: String)

    fun getDefaultCountry(nearest: Boolean): String
}
