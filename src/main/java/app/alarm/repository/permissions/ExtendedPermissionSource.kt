package app.alarm.repository.permissions

import u.d.s_2

/**
 * Adds write-settings and exact-alarm checks to those of PermissionSource.
 */
interface ExtendedPermissionSource : PermissionSource {
    fun observeWriteSettings(): s_2<Boolean>
    fun observeExactAlarmPermission(): s_2<Boolean>
}
