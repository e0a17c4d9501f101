/*
 * Binds the alarm data source and scheduler as singletons, each built once from the Android
 * context.
 */
package app.di.modules

import app.alarm.repository.AlarmDataSource
import app.alarm.repository.AlarmScheduler
import org.koin.dsl.module

val CacheModule = module {
    single<AlarmDataSource> { ContextStorageFactory(this, it) }
    single<AlarmScheduler> { ContextCacheFactory(this, it) }
}
