package alarm.detail.handlers

import timber.log.Timber

/**
 * Logs the error at debug level
 */
internal object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only logs, so the error is neither rethrown nor turned into a view state.
        Timber.d(throwable)
    }

}
