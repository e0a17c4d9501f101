/*
 * Starts an asynchronous country lookup through RadioSync.api, using the app codename from
 * ServerSettingsRepository. The callback runs on the thread that completes the future, because
 * directExecutor is used. onSuccess casts the result to Country, and onFailure discards the error.
 */
package app.server.settings

import app.api.model.Country
import app.api.model.RadioSync
import app.rater.prefs.RaterStorage
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures

class ServerSettingsLoader(private val appUsageTrackerModule: RaterStorage, private val appServerSettingsRepository: ServerSettingsRepository) {

    fun fetchServerSettings() {
        val customCodename: String = appServerSettingsRepository.getCodename()

        // Called before RadioSync.api is used.
        RadioSync.checkInitialized()

        val countryFuture = RadioSync.api.getCountry(customCodename)
        Futures.addCallback(countryFuture, object : FutureCallback<Any?> {
            override fun onFailure(t: Throwable) {}

            override fun onSuccess(o: Any?) {
                // Country is non-null here, so a null or non-Country result makes this cast throw
                // inside the callback.
                val country: Country = o as Country
            }
        }, MoreExecutors.directExecutor())
    }
}
