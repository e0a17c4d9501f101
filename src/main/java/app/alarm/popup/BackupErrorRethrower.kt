/*
 * Logs an unexpected error from loading the system backup sound, then rethrows it.
 */
package app.alarm.popup

import timber.log.Timber

internal object BackupErrorRethrower : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Unexpected exception when loading the system backup")
        throw throwable
    }
}
