package app.server.settings

import app.api.model.RadioAppListDetail
import e.d.c.g.a.f

class SettingsLoadedCallback(private val repository: ServerSettingsRepository) : f {

    /**
     * Stores the fetched detail, null included, and replaces any earlier settings.
     */
    override fun onSuccess(result: Any?) {
        val settings = result as RadioAppListDetail?
        repository.settings = settings
    }

    override fun a(t: Throwable) {}
}
