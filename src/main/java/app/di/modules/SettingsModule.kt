/*
 * Keeps one RemoteConfigSource for the app, exposed as RemoteConfigGateway.
 */
package app.di.modules

import app.remoteconfig.RemoteConfigGateway
import org.koin.dsl.module

val SettingsModule = module {
    single<RemoteConfigGateway> { HttpClientFactory(this, it) }
}
