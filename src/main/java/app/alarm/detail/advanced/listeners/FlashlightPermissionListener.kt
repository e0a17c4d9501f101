/*
 * Handles the flashlight switch, which needs the camera permission. When the permission is
 * granted, the value goes straight to the view model. Otherwise, turning the switch on first shows
 * a dialog that offers to request the permission.
 */
package app.alarm.detail.advanced.listeners

import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailAdvancedFragment
import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView
import radio.alarm.clock.R

class FlashlightPermissionListener(
    private val fragment: AlarmDetailAdvancedFragment
) : AppgenSwitchPreferenceView.OnValueChangedListener {

    override fun onValueChanged(value: Boolean) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { //flashlight permission granted
            fragment.viewModel.setFlashlight(value)
        } else { //flashlight permission denied
            // Turning the flashlight off needs no permission, so it is stored at once without a
            // dialog.
            if (!value) return fragment.viewModel.setFlashlight(false)
            AlertDialog.Builder(fragment.requireContext()).apply {
                setTitle(R.string.TRANS_FLASHLIGHT)
                setMessage(R.string.TRANS_PERMISSION_FLASHLIGHT)
                // This path only asks for the permission, and the flashlight value is not passed
                // to the view model here.
                setPositiveButton(android.R.string.ok) { _, _ -> fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 16) }
                // Cancel undoes the switch the user just turned on and stores false, so the view
                // and the alarm agree.
                setNegativeButton(android.R.string.cancel) { _, _ ->
                    fragment.binding.flashlightSwitch.isChecked = false
                    fragment.viewModel.setFlashlight(false)
                }
            }.show()
        }
    }

}
