package app.di.modules

import app.alarm.scheduling.ContextPermissionChecker
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs no parameters, unlike FragmentActivityFactory, so it resolves without an activity.
 */
fun PackageInfoFactory(s: Scope, p: DefinitionParameters): ContextPermissionChecker = ContextPermissionChecker(j2.o(s), j2.o(s).packageName)
