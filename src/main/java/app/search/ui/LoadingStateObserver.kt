package app.search.ui

import android.view.View
import app.ui.base.Resource
import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import r.p.u_2

internal class LoadingStateObserver<T>(private val fragment: SearchFragment) : u_2<Resource<*>> {
    override fun a(resource: Resource<*>) {
        with(fragment) {
            // The spinner shows only while loading. Success and AlarmListError both hide it, and
            // any other Resource type leaves it unchanged.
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
            }
        }
    }
}
