/*
 * Creates a SongSource from the scope's Android context; DocumentModule binds it as
 * RadioStationSource.
 */
package app.di.modules

import app.media.SongSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PageReaderFactory(s: Scope, p: DefinitionParameters) = SongSource(
        s.androidContext()
)
