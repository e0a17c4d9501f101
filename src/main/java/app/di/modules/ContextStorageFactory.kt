package app.di.modules

import app.alarm.storage.RealmAlarmDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; the result depends only on the Android context of s.
 */
fun ContextStorageFactory(s: Scope, p: DefinitionParameters) = RealmAlarmDataSource(
        s.androidContext()
)
