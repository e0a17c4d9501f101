package app.di.modules

import app.media.SongSource
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; DocumentModule keeps one instance, exposed as RadioStationSource.
 */
fun PageReaderFactory(s: Scope, p: DefinitionParameters) = SongSource(
        j2.o(s)
)
