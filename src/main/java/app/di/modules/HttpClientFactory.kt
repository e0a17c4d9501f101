/*
 * Builds a RemoteConfigSource with no arguments; neither scope nor parameters are used.
 */
package app.di.modules

import app.remoteconfig.RemoteConfigSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun HttpClientFactory(s: Scope, p: DefinitionParameters) = RemoteConfigSource()
