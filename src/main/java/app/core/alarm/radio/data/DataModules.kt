/*
 * Builds a list of Koin modules: four imported ones, then inline modules whose bindings are all
 * singletons, created on first request and shared afterwards. Each get() is resolved by type
 * against every module loaded in the same Koin start, so these bindings can depend on the other
 * lists.
 */
package app.core.alarm.radio.data

import app.location.country.DefaultCountryResolver
import app.location.country.DefaultCountryStore
import app.location.provider.LocationSource
import app.location.provider.StoredLocationSource
import app.rater.prefs.PrefsRaterStorage
import app.rater.prefs.RaterStorage
import app.search.ui.SearchRepository
import app.search.ui.SearchRepositoryImpl
import app.server.settings.ServerSettingsLoader
import app.server.settings.ServerSettingsRepository
import org.koin.android.ext.koin.androidContext
import app.di.modules.CacheModule
import app.di.modules.ChapterModule
import app.di.modules.DocumentModule
import app.di.modules.ReaderModule
import app.prefs.store.KeyValueStore
import app.prefs.store.SharedPrefsStore
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Second of the four Koin module lists that MyApplication starts (base, data, managers, services).
 */
val dataModules: List<Module> = listOf(
    // ---- core ----
    // alarm storage and scheduling, sleep timers and their countdown, the sound sources, the cloud
    CacheModule,
    ChapterModule,
    DocumentModule,
    ReaderModule,
    module {
        // Registered under the KeyValueStore interface over the application context, so every
        // caller asking for that interface shares one preferences store.
        single<KeyValueStore> { SharedPrefsStore(androidContext()) }
    },
    // ---- data ----
    module {
        single { ServerSettingsRepository(androidContext(), get()) }
        // Both arguments are resolved by type from the loaded modules.
        single { ServerSettingsLoader(get(), get()) }
        single<LocationSource> { StoredLocationSource(get()) }
    },
    // ---- radio ----
    module {
        // single<DefaultCountryStore> binds the resolver only under the interface, so asking for
        // DefaultCountryResolver itself finds nothing.
        single<DefaultCountryStore> { DefaultCountryResolver(get(), androidContext(), get()) }
        single<SearchRepository> { SearchRepositoryImpl() }
    },
    // ---- settings ----
    module {
        single<RaterStorage> { PrefsRaterStorage(get()) }
    }
)
