/*
 * Hides the battery permission row while the observed flag is true and shows it while the flag is
 * false.
 */
package app.alarm.permission.screen

import android.view.View
import androidx.lifecycle.Observer
import com.garlano.alarm.radio.ui.screens.alarm.permission.AlarmPermissionsFragment

public class BatteryPermissionObserver(private val fragment: AlarmPermissionsFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        fragment.binding.batteryPermission.root.visibility = if (t) View.GONE else View.VISIBLE
    }
}
