/*
 * Runs searches off the main thread and publishes loading, success or error states, plus one-shot
 * navigation events, for the search screen. Each new search cancels the previous job, so only the
 * latest query can post a result.
 */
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
import kotlinx.coroutines.Dispatchers
import org.koin.core.inject
import androidx.lifecycle.MutableLiveData

internal class SearchViewModel(val appCodename: String) : BaseViewModel() {
    private val _searchState = MutableLiveData<Resource<SearchResult>>()
    private var searchJob: Job? = null
    private val _navigationEvents = SingleLiveEvent<SearchEvent>()

    val state: LiveData<Resource<SearchResult>> = _searchState
    val events: LiveData<SearchEvent> = _navigationEvents

    private val repository by inject<SearchRepository>()

    private val settings: DefaultCountryStore by inject()

    /**
     * Sets value directly, so it must be called on the main thread.
     */
    fun showMoreResults(contentType: Int) {
        _navigationEvents.value = SearchEvent.ShowMoreResults(contentType)
    }

    fun search(searchText: String) {
        // Cancelling first, together with the isActive checks, stops a slower older query from
        // overwriting the newer query's state.
        searchJob?.cancel()
        _searchState.postValue(Resource.ResourceLoading)
        // The coroutine runs on the IO dispatcher, hence postValue. GlobalScope ties the job to no
        // lifecycle, so onCleared has to cancel it.
        searchJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                repository.search(
                    searchText,
                    country = settings.getDefaultCountry(false),
                    codename = appCodename
                ).also { resource ->
                    if (isActive) {
                        _searchState.postValue(Resource.ResourceSuccess(resource))
                    }
                }
            } catch (e: Exception) {
                if (isActive) {
                    _searchState.postValue(Resource.AlarmListError(e))
                }
            }
        }
    }

    override fun onCleared() {
        searchJob?.cancel()
        super.onCleared()
    }

}
