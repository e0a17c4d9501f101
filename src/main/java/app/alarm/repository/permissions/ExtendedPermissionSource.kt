package app.alarm.repository.permissions

import io.reactivex.Single

/**
 * Adds the requests that open the battery-optimisation and overlay settings to the checks of
 * PermissionSource.
 */
interface ExtendedPermissionSource : PermissionSource {
    fun requestDisableBatterySaver(): Single<Boolean>
    fun requestShowOverlay(): Single<Boolean>
}
