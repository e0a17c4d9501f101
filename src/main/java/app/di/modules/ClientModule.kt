/*
 * Keeps one event logger for the app, registered under its concrete type.
 */
package app.di.modules

import org.koin.dsl.module

val ClientModule = module {
    single { ContextClientFactory(this, it) }
}
