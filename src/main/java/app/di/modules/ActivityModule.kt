/*
 * Registers both permission checkers as factories; the extended one needs a FragmentActivity
 * parameter, the other needs none.
 */
package app.di.modules

import app.alarm.repository.permissions.ExtendedPermissionSource
import app.alarm.repository.permissions.PermissionSource
import org.koin.dsl.module

val ActivityModule = module {
    factory<ExtendedPermissionSource> { FragmentActivityFactory(this, it) }
    factory<PermissionSource> { PackageInfoFactory(this, it) }
}
