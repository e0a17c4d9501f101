package app.core.alarm.radio.managers

import app.radio.usecase.RadioListUseCase
import app.radio.usecase.StationByIdUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Third of the four Koin module lists that MyApplication starts (base, data, managers, services).
 * Each area adds its bindings inside its own block below.
 */
val managerModules: List<Module> = listOf(
    // ---- core ----
    module {
    },
    // ---- data ----
    module {
    },
    // ---- alarm ----
    module {
        // to bind: AlarmEventLogger, AnalyticsRepository, AlarmController (factory with an AlarmEventLogger? parameter), SleepTimer, RingtoneUseCase, SongUseCase, FallbackRingtoneUseCase, SingleAlarmController (scoped)
    },
    // ---- ring ----
    module {
    },
    // ---- radio ----
    module {
        factory { StationByIdUseCase(get()) }
    },
    // ---- playback ----
    module {
        factory { RadioListUseCase(get(), get()) }
    },
    // ---- sleep ----
    module {
    },
    // ---- settings ----
    module {
    }
)
