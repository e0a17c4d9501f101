/*
 * Supplies the settings screen with Koin-provided ringtone and country stores and resolves country
 * names for display through the attached callbacks.
 */
package app.settings.listeners

import app.location.country.DefaultCountryStore
import app.model.item.CountryItem as Country
import app.radio.usecase.FallbackRingtoneUseCase
import app.ui.base.BaseViewModel
import com.garlano.alarm.radio.MyApplication
import org.koin.core.KoinComponent
import org.koin.core.get

class SettingsViewModel : BaseViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first access; NONE mode does no locking, so first access is expected
     * from one thread.
     */
    val ringtoneRepository: FallbackRingtoneUseCase by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) { get() }

    val countryRepository: DefaultCountryStore by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) { get() }

    /**
     * When null, results such as the country name are dropped without error.
     */
    var settingsCallbacks: SettingsCallbacks? = null

    /**
     * Looks up the country for the code in the app's DAO session and passes its name to
     * showCountryName.
     */
    fun loadCountryName(countryCode: String?) {
        val country = Country.getByCountryCode(
            MyApplication.instance.daoSession,
            countryCode
        ).getCountry()
        val countryName = country.getName()
        settingsCallbacks?.showCountryName(countryName)
    }
}
