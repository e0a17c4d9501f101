/*
 * Creates a RingtoneSource from the scope's Android context; DocumentModule binds it as
 * RadioLookupSource.
 */
package app.di.modules

import app.media.RingtoneSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PageStoreFactory(s: Scope, p: DefinitionParameters) = RingtoneSource(
        s.androidContext()
)
