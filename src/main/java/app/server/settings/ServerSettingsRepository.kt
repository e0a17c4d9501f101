/*
 * Holds the latest server settings and track list, and exposes the codename string resource and a
 * stored device token. fetchSettings starts two independent requests through RadioSync.api: a
 * country lookup handled by SettingsCheckCallback, and an app list detail request. When the second
 * succeeds, SettingsLoadedCallback fills settings and items. Both callbacks run through
 * directExecutor, so settings stays null and items stays empty until that request completes.
 */
package app.server.settings

import android.content.Context
import app.api.model.RadioAppListDetail
import app.api.model.RadioSync
import app.api.model.TrackInfo
import app.prefs.store.KeyValueStore
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Futures
import radio.alarm.clock.R

class ServerSettingsRepository(
    private val applicationContext: Context,
    private val preferencesModule: KeyValueStore
) {
    /**
     * Written by SettingsLoadedCallback, and null when the server result is null.
     */
    var settings: RadioAppListDetail? = null
    var items: List<TrackInfo> = listOf()

    /** The preferences this repository reads the device token from. */
    val preferences: KeyValueStore
        get() = preferencesModule
    /**
     * Returns the same store as preferences.
     */
    val preferencesStore: KeyValueStore
        get() = preferencesModule

    fun getCodename(): String {
        return applicationContext.getString(R.string.api_app_codename)
    }

    fun getDeviceToken(): String? {
        return preferencesModule.getString2("pref_other_device_token", "")
    }

    fun fetchSettings() {
        val customCodename: String = getCodename()
        RadioSync.checkInitialized()
        var countryFuture = RadioSync.api.getCountry(customCodename)
        Futures.addCallback(countryFuture, SettingsCheckCallback(this), MoreExecutors.directExecutor())
        // Does not wait for the country request, so the two callbacks may complete in either
        // order.
        val settingsFuture = RadioSync.api.getRadioAppListDetail(getCodename())
        Futures.addCallback(settingsFuture, SettingsLoadedCallback(this), MoreExecutors.directExecutor())
    }
}
