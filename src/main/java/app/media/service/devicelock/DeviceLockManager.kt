/*
 * Holds a partial wake lock and a high-performance Wi-Fi lock as one unit, so the CPU and the
 * Wi-Fi radio stay active. Both locks are reference-counted by default. The isHeld flag, guarded
 * by a private monitor, makes repeated acquire or release calls no-ops instead of stacking them.
 */
package app.media.service.devicelock

import timber.log.Timber
import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager

class DeviceLockManager(private val context: Context) : DeviceLockController {
    private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
    /**
     * Taken from the application context, because a WifiManager obtained from another context can
     * leak that context.
     */
    private val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val wifiLock: WifiManager.WifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG)
    private var isHeld = false
    private val lock = Object()

    companion object {
        private const val WAKE_LOCK_TAG = "myTuner:WAKE_LOCK"
        private const val WIFI_LOCK_TAG = "myTuner:WIFI_LOCK"
    }

    override fun acquire() {
        synchronized(lock) {
            if (!isHeld) {
                Timber.d("Acquiring device locks")
                // No timeout is given, so the lock stays held until release runs.
                wakeLock.acquire()
                wifiLock.acquire()
                isHeld = true
            }
        }
    }

    override fun release() {
        synchronized(lock) {
            if (isHeld) {
                Timber.d("Releasing device locks")
                wakeLock.release()
                wifiLock.release()
                isHeld = false
            }
        }
    }
}
