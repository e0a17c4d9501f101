/*
 * Handles the result of the country lookup from fetchSettings. onSuccess casts the result to a
 * nullable Country, and onFailure ignores the error.
 */
package app.server.settings

import app.api.model.Country
import com.google.common.util.concurrent.FutureCallback

class SettingsCheckCallback(val repository: ServerSettingsRepository) : FutureCallback<Any?> {

    override fun onSuccess(result: Any?) {
        val country = result as Country?
    }

    override fun onFailure(t: Throwable) {}
}
