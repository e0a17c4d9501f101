/*
 * Hides the permission container when permissions are granted and shows it when they are not.
 */
package app.alarm.list

import android.view.View
import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment

class PermissionsObserver(private val fragment: AlarmFragment) : Observer<Boolean> {
    override fun onChanged(hasPermissions: Boolean) = with(fragment.binding) {
        permissionContainer.visibility = if (hasPermissions) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
