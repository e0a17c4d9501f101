/*
 * Creates the AlarmSchedulerImpl from the Android context held by the Koin scope; parameters are
 * ignored.
 */
package app.di.modules

import app.alarm.scheduling.AlarmSchedulerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ContextCacheFactory(s: Scope, p: DefinitionParameters) = AlarmSchedulerImpl(
        s.androidContext()
)
