/*
 * Builds a ContextPermissionChecker from the scope's Android context and that context's package
 * name; parameters are ignored.
 */
package app.di.modules

import app.alarm.scheduling.ContextPermissionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PackageInfoFactory(s: Scope, p: DefinitionParameters): ContextPermissionChecker = ContextPermissionChecker(s.androidContext(), s.androidContext().packageName)
