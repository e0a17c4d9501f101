package app.di.modules

import androidx.fragment.app.FragmentActivity
import app.alarm.scheduling.ActivityPermissionChecker
import e.d.e.w.g0.j2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws NoSuchElementException without a FragmentActivity parameter; packageName comes from
 * j2.o(s), not the activity.
 */
fun FragmentActivityFactory(s: Scope, p: DefinitionParameters): ActivityPermissionChecker = p.values.first { it is FragmentActivity }
        .let { ActivityPermissionChecker(it as FragmentActivity, j2.o(s).packageName) }
