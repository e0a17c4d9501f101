/*
 * Handles taps on the device songs screen's storage button. It either opens this app's system
 * settings page or asks for read access to external storage.
 */
package alarm.detail.sound

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class StorageSettingsClickListener(private val fragment: DeviceSongsFragment, private val shouldShowRationale: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        if (shouldShowRationale) {
            val context = fragment.requireContext()
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            fragment.startActivity(intent)
        } else {
            // Request code 56 is the one DeviceSongsFragment checks in onRequestPermissionsResult
            // before reloading songs.
            fragment.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                56
            )
        }
    }
}
