/*
 * Resolves the country code used as the app default and keeps it in the key-value store under one
 * key. A stored code is returned as is unless the caller asks for the nearest country. Otherwise
 * the code comes from the city closest to the stored coordinates or, with no coordinates, from the
 * device's first locale, with "us" as the fallback. Every recomputed code is written back, so
 * later calls without nearest read it directly.
 */
package app.location.country

import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.db.greendao.DaoSession
import app.location.provider.LocationSource
import app.model.item.CountryItem
import app.model.item.TitledEntry
import app.prefs.store.KeyValueStore
import com.garlano.alarm.radio.MyApplication
import java.util.Locale

class DefaultCountryResolver(
    private val preferencesModule: KeyValueStore,
    private val applicationContext: Context,
    private val locationSource: LocationSource
) : DefaultCountryStore {

    override fun setDefaultCountry(countryCode: String) {
        preferencesModule.putString("pref_default_country", countryCode)
    }

    override fun getDefaultCountry(nearest: Boolean): String {
        var defaultCountryISO = preferencesModule.getString2("pref_default_country", null)
        // Recompute when nothing is stored yet or when nearest is true, so nearest overrides even
        // a code set through setDefaultCountry.
        if (null == defaultCountryISO || nearest) {
            var country: CountryItem? = null
            val daoSession: DaoSession = MyApplication.getInstance().daoSession
            val userLatitude = locationSource.latitude
            val userLongitude = locationSource.longitude

            if (userLatitude != null && userLongitude != null) {
                //Have location, determine city

                val queryBuilder = daoSession.cityDao.queryBuilder()

                val latitude = userLatitude
                val longitude = userLongitude
                val degrees = Math.toRadians(userLatitude)
                // cos² of the user's latitude scales the longitude term because a degree of
                // longitude shrinks toward the poles; at 60° cos is 0.5, so one degree of
                // longitude weighs 0.25 against 1 for a degree of latitude.
                val conversion = Math.pow(Math.cos(degrees), 2.0)

                //Square of Pythagoras' formula for squeared distance
                val direction = "ASC"
                // Locale.US keeps a dot as the decimal separator inside the SQL; the squared
                // distance needs no square root since only the ordering matters.
                val segment = String.format(
                    Locale.US,
                    "(ABS(%1\$f-T.latitude) * ABS(%1\$f-T.latitude)) + (ABS(%2\$f-T.longitude) * ABS(%2\$f-T.longitude)) * %3\$f $direction",
                    latitude,
                    longitude,
                    conversion
                )
                queryBuilder.orderRaw(segment)

                // Only the closest city is read, so unique() sees at most one row; an empty city
                // table leaves country null and ends in the fallback.
                queryBuilder.limit(1)

                // Get result
                val result = queryBuilder.unique()
                val city = if (result != null) TitledEntry(result) else null

                if (city != null) {
                    val countryTitled = city.source.getCountry()
                    if (countryTitled != null) {
                        country = CountryItem(countryTitled)
                    }
                }
            } else {
                //No location, check default language
                val configuration = applicationContext.resources.configuration
                val locale =
                    ConfigurationCompat.getLocales(configuration)[0]
                //Get the two-letter country code
                val fallbackCountry = locale.country.lowercase(Locale.US)
                // The locale's country is lowercased, the same form as the "us" fallback; a code
                // with no matching row leaves country null.
                country = CountryItem.findCountryByCode(daoSession, fallbackCountry)
            }

            //country is set either by location or language
            if (country != null) {
                // The value stored and returned is the country's code (the CODE column).
                val defaultCountryISOFromData = country.country.countryCode
                if (null != defaultCountryISOFromData) {
                    defaultCountryISO = defaultCountryISOFromData
                } else {
                    //fallback to US if no code
                    defaultCountryISO = Locale.US.country.lowercase(Locale.US)
                }
            } else {
                //fallback to US
                defaultCountryISO = Locale.US.country.lowercase(Locale.US)
            }

            preferencesModule.putString("pref_default_country", defaultCountryISO!!)
        }

        return defaultCountryISO!!
    }
}
