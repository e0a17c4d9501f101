/*
 * Shows a dialog listing the selectable countries, loads them on a background thread each time the
 * dialog starts, and stores the tapped country as the new default. onStart cancels any earlier
 * load and posts a loading state into the view model's LiveData. It then posts a success or error
 * state. onViewCreated observes that LiveData to switch between spinner, list and error message.
 * The adapter reports a tap through its own LiveData, which the fragment turns into a stored
 * default, a broadcast and a dismissal.
 */
package app.ui.changecountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListLoadingBinding as FragmentChangeCountryBinding
import app.location.country.DefaultCountryStore
import app.model.item.CountryItem
import app.ui.base.Resource
import app.util.AppUtils
import app.util.viewBinding
import com.garlano.alarm.radio.MyApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import kotlin.NoWhenBranchMatchedException

class ChangeCountryFragment : DialogFragment() {

    // region Views
    private var binding by viewBinding<FragmentChangeCountryBinding>()
    // endregion

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, because the dialog attaches
        // the returned root itself.
        binding = FragmentChangeCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    // region ViewModel
    private val viewModel: ChangeCountryViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Cancelling the previous job means that when the dialog restarts during a load, only the
        // newest load can still post results.
        viewModel.loadJob?.cancel()
        // The loading state makes the observer empty the list and hide the error message before
        // any new data arrives.
        viewModel.countriesState.postValue(Resource.ResourceLoading.instance)
        // The job is kept on the view model so that the next onStart can cancel it, even from a
        // recreated fragment instance.
        viewModel.loadJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val list = CountryItem.listVisibleCountries(MyApplication.instance.daoSession)

                // isActive is false once a later onStart has cancelled this job, so a stale result
                // is dropped instead of overwriting the newer state.
                if (isActive) {
                    viewModel.countriesState.postValue(Resource.ResourceSuccess(list))
                }
            } catch (e: Exception) {
                if (isActive) {
                    // Any exception from the query becomes the error state, which shows the
                    // request message.
                    viewModel.countriesState.postValue(Resource.AlarmListError(e))
                }
            }
        }
    }
    // endregion

    // region CountryList
    private val countryRepository: DefaultCountryStore by inject()

    private lateinit var currentCountryCode: String

    private lateinit var adapter: CountryAdapter

    private lateinit var layoutManager: LinearLayoutManager

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read once when the view is created and is used only to scroll the list to the
        // current default after loading.
        currentCountryCode = countryRepository.getDefaultCountry(false)

        //region List
        layoutManager = LinearLayoutManager(context)

        adapter = CountryAdapter()
        // Each tap stores the code as the default, broadcasts the change and closes the dialog.
        // Using viewLifecycleOwner stops delivery once the view is destroyed.
        adapter.selectedCountryCode.observe(viewLifecycleOwner, Observer { countryCode ->
            countryRepository.setDefaultCountry(countryCode)
            AppUtils.sendBroadcast(context, "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED")
            dismiss()
        })

        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.adapter = adapter

        viewModel.countries.observe(viewLifecycleOwner, Observer { countriesResponse ->
            when (countriesResponse) {
                // The list is emptied so that rows from an earlier load do not show under the
                // spinner.
                Resource.ResourceLoading.instance -> {
                    binding.pbLoading.visibility = View.VISIBLE
                    adapter.countries = emptyList()
                    adapter.notifyDataSetChanged()

                    binding.tvRequestMessage.visibility = View.INVISIBLE
                }

                is Resource.ResourceSuccess -> {
                    binding.pbLoading.visibility = View.INVISIBLE
                    adapter.countries = countriesResponse.data
                    adapter.notifyDataSetChanged()

                    // For example, if the current code sits at index 12, the list scrolls there.
                    // If the code is missing, indexOfFirst gives -1 and no scroll happens.
                    val currentCountryPosition =
                            adapter.countries.indexOfFirst { it.country.countryCode == currentCountryCode }
                    if (currentCountryPosition != -1) {
                        binding.rvItems.scrollToPosition(currentCountryPosition)
                    }
                }

                is Resource.AlarmListError -> {
                    // The list stays empty, as the loading state left it, so only the message is
                    // visible.
                    binding.pbLoading.visibility = View.INVISIBLE
                    binding.tvRequestMessage.visibility = View.VISIBLE
                }

                else -> throw NoWhenBranchMatchedException()
            }
        })

        //endregion
    }
}
