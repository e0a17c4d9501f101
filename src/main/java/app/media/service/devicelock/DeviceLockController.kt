/*
 * Acquires and releases device locks; implementations decide which locks are held.
 */
package app.media.service.devicelock

interface DeviceLockController {
    fun acquire()
    fun release()
}
