/*
 * Asynchronous checks for overlay and battery-saver status, plus a list of granted permission
 * names.
 */
package app.alarm.repository.permissions

import io.reactivex.Single

interface PermissionSource {
    fun overlaysEnabled(): Single<Boolean>
    fun isBatterySaverDisabled(): Single<Boolean>

    fun getGrantedPermissions(): List<String>
}
