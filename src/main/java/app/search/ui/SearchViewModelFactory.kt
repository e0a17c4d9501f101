package app.search.ui

import app.server.settings.ServerSettingsRepository
import e.d.e.w.g0.j2
import r.p.c0
import r.p.f0

internal class SearchViewModelFactory(
    private val owner: ViewModelOwner,
) : f0 {

    override fun <T : c0> a(modelClass: Class<T>): T {

        // The view model gets only the codename from ServerSettingsRepository, resolved through
        // the owner's host when it is created.
        return SearchViewModel(
            appCodename = j2.u0(owner.host).a.c().c(ServerSettingsRepository::class, null, null)
                .codename
        ) as T

    }

    override fun toString(): String =
        "GenericViewModel_Factory(VM = ${SearchViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"

}
