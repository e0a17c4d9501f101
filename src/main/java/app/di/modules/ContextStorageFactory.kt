package app.di.modules

import app.alarm.storage.RealmAlarmDataSource
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; the result depends only on what j2.o returns for s.
 */
fun ContextStorageFactory(s: Scope, p: DefinitionParameters) = RealmAlarmDataSource(
        j2.o(s)
)
