package app.server.settings

import app.api.model.RadioAppListDetail
import com.google.common.util.concurrent.FutureCallback

class SettingsLoadedCallback(private val repository: ServerSettingsRepository) : FutureCallback<Any?> {

    /**
     * Stores the fetched detail, null included, and replaces any earlier settings.
     */
    override fun onSuccess(result: Any?) {
        val settings = result as RadioAppListDetail?
        repository.settings = settings
        // The home tabs of the country the server answered for.
        repository.items = settings?.tabs ?: listOf()
    }

    override fun onFailure(t: Throwable) {}
}
