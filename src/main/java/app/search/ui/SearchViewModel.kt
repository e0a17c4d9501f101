package app.search.ui

import androidx.lifecycle.LiveData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.livedata.SingleLiveEvent
import app.location.country.DefaultCountryStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import m.a.h0
import org.koin.core.inject
import r.p.t_2

internal class SearchViewModel(val appCodename: String) : BaseViewModel() {
    private val _searchState = t_2<Resource<SearchResult>>()
    private var searchJob: Job? = null
    /**
     * A navigation event is delivered through SingleLiveEvent rather than held as lasting state.
     */
    private val _navigationEvents = SingleLiveEvent<SearchEvent>()

    val state: LiveData<Resource<SearchResult>> = _searchState
    val events: LiveData<SearchEvent> = _navigationEvents

    private val repository by inject<SearchRepository>()

    private val settings: DefaultCountryStore by inject()

    fun search(searchText: String) {
        // Cancelling the previous job keeps a slower, earlier query from overwriting newer
        // results.
        searchJob?.cancel()
        // Loading is set before launch, so the spinner shows at once.
        _searchState.k(Resource.ResourceLoading)
        searchJob = GlobalScope.launch(h0.b_4) {
            try {
                // The isActive checks drop results and errors from a job that a newer search has
                // cancelled. A thrown exception ends as AlarmListError.
                repository.search(
                    searchText,
                    country = settings.getDefaultCountry(false),
                    codename = appCodename
                ).also { resource ->
                    if (isActive) {
                        _searchState.k(Resource.ResourceSuccess(resource))
                    }
                }
            } catch (e: Exception) {
                if (isActive) {
                    _searchState.k(Resource.AlarmListError(e))
                }
            }
        }
    }

}
