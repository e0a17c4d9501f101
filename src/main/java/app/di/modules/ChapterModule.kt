/*
 * Shares one AlarmReader across the app, while each CountdownTimer request gets a new timer.
 */
package app.di.modules

import app.alarm.repository.AlarmReader
import app.alarm.repository.CountdownTimer
import org.koin.dsl.module

val ChapterModule = module {
    single<AlarmReader> { ChapterListFactory(this, it) }
    factory<CountdownTimer> { ChapterDetailFactory(this, it) }
}
