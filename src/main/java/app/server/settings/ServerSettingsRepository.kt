package app.server.settings

import android.content.Context
import app.api.model.RadioAppListDetail
import app.api.model.RadioSync
import app.api.model.TrackInfo
import app.prefs.store.KeyValueStore
import e.d.c.g.a.c
import e.d.c.g.a.g
import radio.alarm.clock.R

class ServerSettingsRepository(
    private val applicationContext: Context,
    private val preferencesModule: KeyValueStore
) {
    /**
     * Stays null until SettingsLoadedCallback succeeds, so readers must handle null.
     */
    var settings: RadioAppListDetail? = null
    var items: List<TrackInfo> = listOf()

    fun getCodename(): String {
        return applicationContext.getString(R.string.api_app_codename)
    }

    fun getDeviceToken(): String? {
        // Defaults to an empty string rather than null when no token was saved.
        return preferencesModule.getString2("pref_other_device_token", "")
    }

    /**
     * Both requests run independently. settings is set only on completion, so it may still be null
     * right after this returns.
     */
    fun fetchSettings() {
        val customCodename: String = getCodename()
        RadioSync.checkInitialized()
        var countryFuture = RadioSync.api.getCountry(customCodename)
        countryFuture.addListener(g(countryFuture, SettingsCheckCallback(this)), c.INSTANCE)
        val settingsFuture = RadioSync.api.getRadioAppListDetail(getCodename())
        settingsFuture.addListener(g(settingsFuture, SettingsLoadedCallback(this)), c.INSTANCE)
    }
}
