/*
 * Keeps one DateTimeFormatProvider for the app, registered under its concrete type.
 */
package app.di.modules

import org.koin.dsl.module

val NetworkModule = module {
    single { NetworkFactory(this, it) }
}
