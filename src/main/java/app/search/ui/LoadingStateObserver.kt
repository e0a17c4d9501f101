/*
 * Drives the search screen's progress bar from the search state: it is visible while loading and
 * gone once a result or an error arrives. Any other state leaves it as it is.
 */
package app.search.ui

import android.view.View
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import androidx.lifecycle.Observer

internal class LoadingStateObserver(private val fragment: SearchFragment) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        with(fragment) {
            when (resource) {
                is Resource.ResourceLoading -> {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                is Resource.ResourceSuccess<*> -> {
                    binding.pbLoading.visibility = View.GONE
                }
                is Resource.AlarmListError -> {
                    binding.pbLoading.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }
}
