/*
 * Read-only counterpart of the activity-based checker: it answers the same overlay and
 * battery-optimization queries from a plain Context but cannot open settings screens. Each Single
 * queries the system again on every subscription.
 */
package app.alarm.scheduling

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import app.alarm.repository.permissions.PermissionSource
import io.reactivex.Single

class ContextPermissionChecker(private val context: Context, private val applicationPackage: String) :
    PermissionSource {

    private val powerManager by lazy { context.getSystemService("power") as PowerManager  }

    private fun canShowOverlay(): Boolean {
        // Below M, overlays are reported as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    override fun overlaysEnabled(): Single<Boolean> {
        return Single.fromCallable { this.canShowOverlay() }
    }

    /**
     * True when the package is not exempt from battery optimizations; below M it is always false.
     */
    private fun isBatterySaverEnabled(packageName: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            !powerManager.isIgnoringBatteryOptimizations(packageName)
        } else {
            false
        }
    }

    /**
     * Blocks on both checks and lists "BATTERY_SAVER" then "OVERLAYS" for those that hold, or
     * returns an empty list.
     */
    override fun getGrantedPermissions(): List<String> {

        val grantedPermissions = mutableListOf<String>()

        if (isBatterySaverDisabled().blockingGet() == true)
            grantedPermissions.add("BATTERY_SAVER")

        if (overlaysEnabled().blockingGet() == true)
            grantedPermissions.add("OVERLAYS")

        return grantedPermissions
    }

    override fun isBatterySaverDisabled(): Single<Boolean> {
        return Single.fromCallable { !isBatterySaverEnabled(applicationPackage) }
    }

}
