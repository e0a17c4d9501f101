/*
 * Creates an AssetSoundDataSource from the scope's Android context; DocumentModule binds it as
 * RadioCategorySource.
 */
package app.di.modules

import app.media.AssetSoundDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PageRendererFactory(s: Scope, p: DefinitionParameters) = AssetSoundDataSource(
        s.androidContext()
)
