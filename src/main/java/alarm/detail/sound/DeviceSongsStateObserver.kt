/*
 * Drives the device-song screen from the load state of the song list. Loading shows only the
 * progress indicator. Success fills the adapter and then chooses between the list, the empty-list
 * message and the storage-permission UI. An error either routes to that permission UI or shows a
 * toast. The fragment's binding must be usable whenever a value arrives, since each handled branch
 * writes to it.
 */
package alarm.detail.sound

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import app.ringtone.model.DeviceSongData
import app.ui.base.Resource
import app.util.showFragmentToast
import androidx.lifecycle.Observer

class DeviceSongsStateObserver(
    private val fragment: DeviceSongsFragment
) : Observer<Resource<List<DeviceSongData>>> {
    override fun onChanged(value: Resource<List<DeviceSongData>>) {
        when (value) {
            Resource.ResourceLoading -> fragment.binding.apply {
                progress.isVisible = true
                rvItems.isVisible = false
                llSongsStorage.isVisible = false
                llEmptyList.isVisible = false
            }
            is Resource.ResourceSuccess -> {
                // isInvisible hides the spinner but keeps its layout space, unlike the isVisible =
                // false used while loading.
                fragment.binding.progress.isInvisible = true
                // Without an attached adapter the data is dropped, but the visibility changes
                // below still run.
                fragment.adapter?.let { adapter ->
                    adapter.items = value.data
                    adapter.notifyDataSetChanged()
                }

                // An empty list is ambiguous: if READ_EXTERNAL_STORAGE is not granted, the
                // permission UI replaces the empty-list message, because the missing permission
                // rather than a lack of songs may explain the result.
                if (value.data.isNotEmpty()) {
                    fragment.binding.rvItems.isVisible = true
                    fragment.binding.llEmptyList.isVisible = false
                } else {
                    val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.updateStoragePermissionUi()
                    } else {
                        fragment.binding.rvItems.isVisible = false
                        fragment.binding.llEmptyList.isVisible = true
                    }
                }
            }
            is Resource.AlarmListError -> {
                fragment.binding.progress.isInvisible = true
                // A security error without the storage permission means the permission is missing
                if (value.error is SecurityException &&
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.updateStoragePermissionUi()
                    // Returning here skips the generic error toast, so the user sees only the
                    // permission prompt.
                    return
                }

                fragment.showFragmentToast("Unexpected error: ${value.error}", Toast.LENGTH_LONG)
            }
            else -> Unit
        }
    }
}
