package app.di.modules

import app.ui.datetime.DateTimeFormatProvider
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; NetworkModule keeps one DateTimeFormatProvider for every caller.
 */
fun NetworkFactory(s: Scope, p: DefinitionParameters) = DateTimeFormatProvider(
                j2.o(s)
)
