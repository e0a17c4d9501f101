package app.di.modules

import androidx.fragment.app.FragmentActivity
import app.alarm.scheduling.ActivityPermissionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws NoSuchElementException without a FragmentActivity parameter; packageName comes from
 * s.androidContext(), not the activity.
 */
fun FragmentActivityFactory(s: Scope, p: DefinitionParameters): ActivityPermissionChecker = p.values.first { it is FragmentActivity }
        .let { ActivityPermissionChecker(it as FragmentActivity, s.androidContext().packageName) }
