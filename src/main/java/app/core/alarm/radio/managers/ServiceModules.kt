package app.core.alarm.radio.managers

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Last of the four Koin module lists that MyApplication starts (base, data, managers, services).
 * Each area adds its bindings inside its own block below.
 */
val serviceModules: List<Module> = listOf(
    // ---- core ----
    module {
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
        // to bind: AdsDisplay, AdsProvider, AdsConsentBase
    }
)
