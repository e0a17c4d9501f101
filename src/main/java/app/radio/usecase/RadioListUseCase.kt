/*
 * Looks up stations through the application-wide database session rather than through injected
 * sources. It fetches either a single station by id or a list for the default country.
 */
package app.radio.usecase

import app.location.country.DefaultCountryStore
import app.model.item.BaseItem
import app.model.item.CountryItem
import app.model.item.RadioItem
import app.server.settings.ServerSettingsRepository
import com.garlano.alarm.radio.MyApplication

class RadioListUseCase(
    appServerSettingsRepository: ServerSettingsRepository,
    private val countryCodeUseCase: DefaultCountryStore,
) {
    fun getPopularRadios(): List<BaseItem> {
        val instance = MyApplication.getInstance()
        // getDefaultCountry is called with false, and the matched country's id then keys the
        // station listing below.
        val country = CountryItem.findCountryByCode(instance.daoSession, countryCodeUseCase.getDefaultCountry(false))
        val radios = RadioItem.listRadiosByCountry(instance.daoSession, country.countryId, 60)
        // Copies the result into a new mutable list typed as BaseItem for callers.
        return radios.toMutableList()
    }

    fun getRadio(radioId: Long): BaseItem {
        val instance = MyApplication.getInstance()
        return RadioItem.findRadio(instance.daoSession, radioId)
    }
}
