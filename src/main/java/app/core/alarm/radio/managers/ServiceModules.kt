package app.core.alarm.radio.managers

import app.ads.AdmobAds
import app.ads.AdsDisplay
import app.ads.AdsManager
import app.ads.AdsProvider
import app.consent.AdMobConsent
import app.consent.AdsConsentBase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import radio.alarm.clock.R
import org.koin.dsl.module

/**
 * Last of the four Koin module lists that MyApplication starts (base, data, managers, services).
 */
val serviceModules: List<Module> = listOf(
    // ---- settings ----
    module {
        single<AdsProvider> { AdmobAds(androidContext()) }
        single<AdsConsentBase> { AdMobConsent(androidContext(), androidContext().getString(R.string.admob_publisher_id)) }
        single<AdsDisplay> { AdsManager(get(), get(), get(), get(), androidContext()) }
    }
)
