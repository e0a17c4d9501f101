package app.core.alarm.radio.base

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * First of the four Koin module lists that MyApplication starts (base, data, managers, services).
 * Each area adds its bindings inside its own block below.
 */
val baseModules: List<Module> = listOf(
    // ---- core ----
    module {
        // app.di.modules: ActivityModule, NetworkModule, LanternModule, ClientModule, SettingsModule (added as they compile)
    },
    // ---- data ----
    module {
    },
    // ---- alarm ----
    module {
    },
    // ---- ring ----
    module {
    },
    // ---- radio ----
    module {
    },
    // ---- playback ----
    module {
    },
    // ---- sleep ----
    module {
    },
    // ---- settings ----
    module {
    }
)
