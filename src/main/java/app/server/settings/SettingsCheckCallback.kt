package app.server.settings

import app.api.model.Country
import e.d.c.g.a.f

class SettingsCheckCallback(val repository: ServerSettingsRepository) : f {

    /**
     * A non-null result of another type throws ClassCastException, while null passes.
     */
    override fun onSuccess(result: Any?) {
        val country = result as Country?
    }

    override fun a(t: Throwable) {}
}
