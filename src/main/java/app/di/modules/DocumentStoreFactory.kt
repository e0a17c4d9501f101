/*
 * Builds an AuthManager with no arguments, ignoring both scope and parameters.
 */
package app.di.modules

import app.cloud.sync.AuthManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun DocumentStoreFactory(s: Scope, p: DefinitionParameters) = AuthManager()
