/*
 * On click, opens the permissions screen through the fragment's navigation controller. It passes a
 * bundle whose showInterstitialOnExit flag is false and no navigation options or extras.
 */
package app.alarm.list

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment
import radio.alarm.clock.R

class AlarmPermissionsClickListener(private val fragment: AlarmFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.findNavController()
            .navigate(R.id.action_global_alarmPermissionsFragment,
                    Bundle().apply { putBoolean("showInterstitialOnExit", false) }, null, null)
}
