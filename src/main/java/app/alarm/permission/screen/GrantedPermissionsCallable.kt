/*
 * Reads the granted permissions on every call and returns them as a set, ready for equality
 * checks.
 */
package app.alarm.permission.screen

import java.util.concurrent.Callable

internal class GrantedPermissionsCallable(private val viewModel: PermissionsViewModel) : Callable<Set<String>> {
    override fun call(): Set<String> = viewModel.permissions.getGrantedPermissions().toSet()
}
