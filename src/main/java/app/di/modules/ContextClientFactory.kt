/*
 * Creates a FirebaseEventLogger from the scope's Android context; the definition parameters are
 * ignored.
 */
package app.di.modules

import app.analytics.FirebaseEventLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ContextClientFactory(s: Scope, p: DefinitionParameters) = FirebaseEventLogger(
        s.androidContext()
)
