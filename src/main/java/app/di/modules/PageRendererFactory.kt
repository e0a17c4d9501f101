package app.di.modules

import app.media.AssetSoundDataSource
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores p; DocumentModule keeps one instance, exposed as RadioCategorySource.
 */
fun PageRendererFactory(s: Scope, p: DefinitionParameters) = AssetSoundDataSource(
        j2.o(s)
)
