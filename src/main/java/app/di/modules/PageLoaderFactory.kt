package app.di.modules

import app.media.AssetSoundSource
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; DocumentModule keeps one instance, exposed as RadioGenreSource.
 */
fun PageLoaderFactory(s: Scope, p: DefinitionParameters) = AssetSoundSource(
        j2.o(s)
)
