/*
 * Handles the storage panel button for DeviceSongsFragment. When shouldOpenSettings is set, it
 * opens this app's details page in system settings. Otherwise it requests READ_EXTERNAL_STORAGE
 * with code 56, the code that the fragment's onRequestPermissionsResult matches.
 */
package app.sleeptimer.detail.sound

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class StoragePermissionClickListener(
    private val fragment: DeviceSongsFragment,
    private val shouldOpenSettings: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (shouldOpenSettings) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().packageName, null)
            )
            fragment.startActivity(intent)
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 56)
        }
    }
}
