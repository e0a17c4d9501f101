/*
 * Turns each tab resource state into the visibility of the spinner and the empty message, and into
 * the adapter's contents.
 */
package app.home.tabs

import android.view.View
import app.model.item.Displayable
import app.ui.base.Resource.AlarmListError
import app.ui.base.Resource.ResourceLoading
import app.ui.base.Resource.ResourceSuccess
import androidx.lifecycle.Observer

class TabStateObserver<T>(private val fragment: RadioTabItemFragment) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {

        // Values of any other type change nothing.
        when (t) {
            is ResourceLoading -> {
                fragment.binding.tvEmpty.visibility = View.GONE
                fragment.binding.pbLoading.visibility = View.VISIBLE
            }

            is AlarmListError -> {
                fragment.binding.tvEmpty.visibility = View.VISIBLE
                fragment.binding.pbLoading.visibility = View.GONE
                // When error, just send an empty set of radios
                fragment.adapter?.updateItems(emptyList())
            }

            is ResourceSuccess<*> -> {
                // The empty message shows only for an empty success list: three stations hide it
                // and all three go to the adapter, while an empty list shows it and clears the
                // adapter.
                fragment.binding.tvEmpty.visibility =
                    if ((t.data as List<*>).isNotEmpty()) View.GONE else View.VISIBLE
                fragment.binding.pbLoading.visibility = View.GONE
                fragment.adapter?.updateItems(t.data as Collection<Displayable>)
            }
        }
    }

}
