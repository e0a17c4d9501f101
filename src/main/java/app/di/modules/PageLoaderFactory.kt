/*
 * Creates an AssetSoundSource from the scope's Android context; DocumentModule binds it as
 * RadioGenreSource.
 */
package app.di.modules

import app.media.AssetSoundSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PageLoaderFactory(s: Scope, p: DefinitionParameters) = AssetSoundSource(
        s.androidContext()
)
