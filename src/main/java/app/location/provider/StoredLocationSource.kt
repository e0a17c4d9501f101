/*
 * Reads the user's coordinates from the key-value store, where they are kept as strings. Each axis
 * prefers the precise-location key and falls back to the IP-derived key, so latitude and longitude
 * are looked up independently and may come from different sources.
 */
package app.location.provider

import app.prefs.store.KeyValueStore

class StoredLocationSource(private val preferences: KeyValueStore) : LocationSource {

    override val latitude: Double?
        get() {
            // A value that fails to parse logs the error and yields null, and a malformed first
            // key stops the lookup before the fallback key is tried.
            try {
                preferences.getString2(PREF_KEY_LOCATION_LATITUDE, null)?.toDouble()?.also { return it }
                preferences.getString2(PREF_KEY_LOCATION_IP_LATITUDE, null)?.toDouble()?.also { return it }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            return null
        }

    override val longitude: Double?
        get() {
            try {
                preferences.getString2(PREF_KEY_LOCATION_LONGITUDE, null)?.toDouble()?.also { return it }
                preferences.getString2(PREF_KEY_LOCATION_IP_LONGITUDE, null)?.toDouble()?.also { return it }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            return null
        }

    companion object {
        const val PREF_KEY_LOCATION_LATITUDE = "pref_key_location_latitude"
        const val PREF_KEY_LOCATION_IP_LATITUDE = "pref_key_location_ip_latitude"
        const val PREF_KEY_LOCATION_LONGITUDE = "pref_key_location_longitude"
        const val PREF_KEY_LOCATION_IP_LONGITUDE = "pref_key_location_ip_longitude"
    }
}
