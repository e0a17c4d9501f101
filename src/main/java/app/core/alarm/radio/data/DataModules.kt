package app.core.alarm.radio.data

import app.rater.prefs.PrefsRaterStorage
import app.rater.prefs.RaterStorage
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Second of the four Koin module lists that MyApplication starts (base, data, managers, services).
 * Each area adds its bindings inside its own block below.
 */
val dataModules: List<Module> = listOf(
    // ---- core ----
    module {
        // KeyValueStore; app.di.modules: CacheModule, ChapterModule, DocumentModule, ReaderModule (added as they compile)
    },
    // ---- data ----
    module {
        // to bind: ServerSettingsRepository, ServerSettingsLoader, LocationSource
    },
    // ---- alarm ----
    module {
    },
    // ---- ring ----
    module {
    },
    // ---- radio ----
    module {
        // to bind: DefaultCountryStore, SearchRepository
    },
    // ---- playback ----
    module {
    },
    // ---- sleep ----
    module {
    },
    // ---- settings ----
    module {
        single<RaterStorage> { PrefsRaterStorage(get()) }
    }
)
