package app.core.alarm.radio.managers

import app.radio.usecase.RadioListUseCase
import app.radio.usecase.StationByIdUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Third of the four Koin module lists that MyApplication starts (base, data, managers, services).
 */
val managerModules: List<Module> = listOf(
    // ---- alarm ----
    module {
        single { app.alarm.manager.AlarmEventLogger(get(), get(), get()) }
        single { app.alarm.manager.AnalyticsRepository(listOf(get<app.analytics.FirebaseEventLogger>())) }
        // Callers pass the logger as the one parameter: parametersOf(logger) or parametersOf(null).
        factory { (logger: app.alarm.manager.AlarmEventLogger?) -> app.alarm.manager.AlarmController(get(), get(), logger, get()) }
        single { app.alarm.manager.SleepTimer(get(), get(), get()) }
        factory { app.radio.usecase.RingtoneUseCase(get()) }
        factory { app.radio.usecase.SongUseCase(get()) }
        factory { app.radio.usecase.FallbackRingtoneUseCase(get(), get(), androidContext()) }
    },
    // ---- ring ----
    module {
        // The test ring's alarm: AlarmDetailFragment creates this scope under ScopeIdHolder.scopeId; the alarm popup
        // and its service read it there.
        scope(org.koin.core.qualifier.named<app.alarm.manager.ScopeIdHolder>()) {
            scoped { app.alarm.manager.SingleAlarmController() }
        }
    },
    // ---- radio ----
    module {
        factory { StationByIdUseCase(get()) }
    },
    // ---- playback ----
    module {
        factory { RadioListUseCase(get(), get()) }
    }
)
