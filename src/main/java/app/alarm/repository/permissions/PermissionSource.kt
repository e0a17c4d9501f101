package app.alarm.repository.permissions

import u.d.s_2

interface PermissionSource {
    fun observeNotificationPermission(): s_2<Boolean>
    fun observeBatteryPermission(): s_2<Boolean>

    /**
     * AlarmEventLogger joins this list with commas into each scheduled event.
     */
    fun getRequiredPermissions(): List<String>
}
