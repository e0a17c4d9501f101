/*
 * Turns load states into a RelaxSoundsFragment's layout. While loading, only the progress view
 * shows. On success the adapter gets a list of RelaxSoundData and the list is shown, even when the
 * list is empty. On an error the progress view is hidden and a toast shows the throwable. It has
 * no empty view and no permission branch.
 */
package app.sleeptimer.detail.sound

import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.base.Resource
import app.ringtone.model.RelaxSoundData
import app.util.showFragmentToast

class GenericSoundsStateObserver(private val fragment: RelaxSoundsFragment) : Observer<Resource<*>> {
    override fun onChanged(state: Resource<*>) {
        val binding = fragment.binding
        return when (state) {
            Resource.ResourceLoading -> {
                binding.progress.isVisible = true
                binding.rvItems.isGone = true
            }
            is Resource.ResourceSuccess<*> -> {
                binding.progress.isInvisible = true
                fragment.adapter?.apply {
                    // Unchecked cast: it assumes the success payload is a list of RelaxSoundData.
                    items = state.data as List<RelaxSoundData>
                    notifyDataSetChanged()
                }
                binding.rvItems.isVisible = true
            }
            is Resource.AlarmListError -> {
                binding.progress.isInvisible = true
                fragment.showFragmentToast("Unexpected error: ${state.throwable}", Toast.LENGTH_LONG)
            }
            else -> {}
        }
    }
}
