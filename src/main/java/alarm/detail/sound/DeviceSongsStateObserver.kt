package alarm.detail.sound

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.base.Resource
import r.p.u_2

/**
 * Drives the device-song screen from each load state, choosing between list, empty view and
 * storage-permission prompt.
 */
class DeviceSongsStateObserver(
    private val fragment: DeviceSongsFragment
) : u_2<Resource<List<Sound.SongSound>>> {
    override fun a(value: Resource<List<Sound.SongSound>>) {
        when (value) {
            Resource.ResourceLoading -> fragment.binding.apply {
                progress.isVisible = true
                rvItems.isVisible = false
                llSongsStorage.isVisible = false
                llEmptyList.isVisible = false
            }
            is Resource.ResourceSuccess -> {
                // isInvisible keeps the progress indicator's layout space instead of removing it.
                fragment.binding.progress.isInvisible = true
                // Skipped once the adapter is cleared; the visibility changes below still apply.
                fragment.adapter?.let { adapter ->
                    adapter.items = value.data
                    adapter.notifyDataSetChanged()
                }

                if (value.data.isNotEmpty()) {
                    fragment.binding.rvItems.isVisible = true
                    fragment.binding.llEmptyList.isVisible = false
                } else {
                    // An empty result without storage permission shows the permission prompt
                    // instead of the empty view.
                    val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                    if (r.i.d.a.a(fragment.requireContext(), permission)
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
                    r.i.d.a.a(
                        fragment.requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.updateStoragePermissionUi()
                    // Returns so the error message below is not shown as well.
                    return
                }

                r.y.m_2.s(fragment, "Unexpected error: ${value.error}", 1)
            }
        }
    }
}
