package app.di.modules

import app.media.RingtoneSource
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; DocumentModule keeps one instance, exposed as RadioLookupSource.
 */
fun PageStoreFactory(s: Scope, p: DefinitionParameters) = RingtoneSource(
        j2.o(s)
)
