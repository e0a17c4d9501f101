/*
 * Creates the DateTimeFormatProvider from the scope's Android context; the definition parameters
 * are not read.
 */
package app.di.modules

import app.ui.datetime.DateTimeFormatProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun NetworkFactory(s: Scope, p: DefinitionParameters) = DateTimeFormatProvider(
                s.androidContext()
)
