/*
 * Holds the country list state and the running load job for the change-country dialog, so both
 * survive fragment recreation. countries and countriesState are the same object, exposed read-only
 * and writable.
 */
package app.ui.changecountry

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.item.CountryItem
import app.ui.base.Resource
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData

class ChangeCountryViewModel : ViewModel() {

    val countries: LiveData<Resource<List<CountryItem>>>
    val countriesState: MutableLiveData<Resource<List<CountryItem>>> = MutableLiveData()

    // region Coroutines
    var loadJob: Job? = null

    // endregion

    init {
        countries = countriesState
    }
}
