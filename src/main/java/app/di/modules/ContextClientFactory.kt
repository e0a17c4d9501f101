package app.di.modules

import app.analytics.FirebaseEventLogger
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; ClientModule keeps one FirebaseEventLogger for every caller.
 */
fun ContextClientFactory(s: Scope, p: DefinitionParameters) = FirebaseEventLogger(
        j2.o(s)
)
