package app.di.modules

import app.alarm.scheduling.AlarmSchedulerImpl
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; CacheModule keeps one instance and exposes it as AlarmScheduler.
 */
fun ContextCacheFactory(s: Scope, p: DefinitionParameters) = AlarmSchedulerImpl(
        j2.o(s)
)
