package app.alarm.manager

import app.analytics.FirebaseEventLogger
import app.radio.usecase.FallbackRingtoneUseCase
import app.radio.usecase.RingtoneUseCase
import app.radio.usecase.SongUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The alarm area's Koin bindings, for the alarm block of managerModules. AlarmController is a factory whose one
 * parameter is the event logger: callers pass parametersOf(get<AlarmEventLogger>()), parametersOf(null) or nothing;
 * anything that is not an AlarmEventLogger leaves it without one. SingleAlarmController lives in the scope named
 * after ScopeIdHolder, which AlarmDetailFragment creates under ScopeIdHolder.scopeId for a test ring.
 */
val alarmManagerModule = module {
    single { AlarmEventLogger(get(), get(), get()) }
    single { AnalyticsRepository(listOf(get<FirebaseEventLogger>())) }
    factory { parameters -> AlarmController(get(), get(), parameters.values.firstOrNull() as? AlarmEventLogger, get()) }
    single { SleepTimer(get(), get(), get()) }
    factory { RingtoneUseCase(get()) }
    factory { SongUseCase(get()) }
    factory { FallbackRingtoneUseCase(get(), get(), androidContext()) }
    scope(named<ScopeIdHolder>()) {
        scoped { SingleAlarmController() }
    }
}
