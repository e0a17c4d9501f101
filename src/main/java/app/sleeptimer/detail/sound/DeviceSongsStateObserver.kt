/*
 * Turns SoundIdViewModel load states into the device songs layout. While loading, only the
 * progress view shows. On success the adapter gets the song list, and either the list or the empty
 * view appears. On a SecurityException, with READ_EXTERNAL_STORAGE not granted, it reveals the
 * storage panel with a button whose label and action depend on the permission state. Any other
 * error shows a toast.
 */
package app.sleeptimer.detail.sound

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.base.Resource
import app.ringtone.model.DeviceSongData
import app.util.showFragmentToast
import radio.alarm.clock.R

class DeviceSongsStateObserver(private val fragment: DeviceSongsFragment) : Observer<Resource<*>> {
    override fun onChanged(state: Resource<*>) {
        val binding = fragment.binding
        return when (state) {
            Resource.ResourceLoading -> {
                binding.progress.isVisible = true
                binding.rvItems.isGone = true
                // Hiding the storage panel here means that a reload after a grant removes it,
                // unless the error comes back.
                binding.llSongsStorage.isGone = true
                binding.llEmptyList.isGone = true
            }
            is Resource.ResourceSuccess<*> -> {
                // Invisible rather than gone, so the progress view keeps its place in the layout.
                binding.progress.isInvisible = true
                // Unchecked cast: it assumes the success payload from SoundIdViewModel is a list
                // of DeviceSongData.
                val ids = state.data as List<DeviceSongData>
                fragment.adapter?.apply {
                    items = ids
                    notifyDataSetChanged()
                }
                // An empty list swaps the list for the empty view. For example, zero songs shows
                // llEmptyList and hides rvItems.
                if (ids.isNotEmpty()) {
                    binding.rvItems.isVisible = true
                    binding.llEmptyList.isGone = true
                } else {
                    binding.rvItems.isGone = true
                    binding.llEmptyList.isVisible = true
                }
            }
            is Resource.AlarmListError -> {
                binding.progress.isInvisible = true
                (fragment.requireContext()).run {
                    // Both conditions must hold. A SecurityException while the permission is
                    // already granted falls through to the toast.
                    if (state.throwable is SecurityException && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale may be shown, or after an answered request, the button
                        // opens settings. Otherwise it requests the permission directly.
                        val shouldShowRationale = fragment.storagePermissionAsked || fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        // Example: on the first error, with no request made yet and no rationale,
                        // the label asks to accept, and a click requests the permission. Once a
                        // request has been answered, the flag stays true and later errors offer
                        // settings.
                        binding.btnSongsStorageSettings.setText(
                            if (shouldShowRationale) {
                                fragment.getText(R.string.TRANS_BOTTOM_NAV_SETTINGS)
                            } else {
                                fragment.getText(R.string.TRANS_CTA_ACCEPT_PERMISSION)
                            }
                        )
                        // The listener captures the flag as it is now. A later error replaces it
                        // with a fresh listener.
                        binding.btnSongsStorageSettings.setOnClickListener(StoragePermissionClickListener(fragment, shouldShowRationale))
                        binding.llSongsStorage.isVisible = true
                    } else {
                        fragment.showFragmentToast("Unexpected error: ${state.throwable}", Toast.LENGTH_LONG)
                    }
                }

            }
            else -> {}
        }
    }
}
