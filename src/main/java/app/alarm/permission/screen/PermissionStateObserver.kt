/*
 * Renders each screen state on the fragment's views. Loading and Content switch between the
 * progress bar and the permission scroll view, and Finished leaves the screen. The observer reads
 * fragment.binding on every change, so it must only receive updates while the fragment's views
 * exist.
 */
package app.alarm.permission.screen

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.alarm.permission.AlarmPermissionsFragment

public class PermissionStateObserver(private val fragment: AlarmPermissionsFragment) : Observer<PermissionsViewModel.PermissionState> {

    override fun onChanged(t: PermissionsViewModel.PermissionState) {
        when (t) {
            // Each of these two branches sets both views, so the progress bar and the list are
            // never shown together.
            PermissionsViewModel.PermissionState.Loading -> {
                fragment.binding.apply {
                    pbLoading.visibility = View.VISIBLE
                    svPermissions.visibility = View.GONE
                }
            }

            PermissionsViewModel.PermissionState.Content -> {
                fragment.binding.apply {
                    pbLoading.visibility = View.GONE
                    svPermissions.visibility = View.VISIBLE
                }
            }

            // Navigating up pops this screen, and no view visibility is touched in this branch.
            PermissionsViewModel.PermissionState.Finished -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
