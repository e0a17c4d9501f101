/*
 * Handles a click on the station dismiss entry of the alarm detail screen by navigating to the
 * station dismiss destination.
 */
package alarm.detail.handlers

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.util.navigateSafe
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import radio.alarm.clock.R

/**
 * Opens the station alarm dismiss screen
 */
internal class StationDismissClickListener(
        val fragment: AlarmDetailFragment
) : View.OnClickListener {

    /**
     * The view argument is ignored, and unlike the advanced entry, no analytics event is tracked
     * here.
     */
    override fun onClick(view: View?) {
        fragment.findNavController().navigateSafe(
                ActionOnlyNavDirections(R.id.action_alarmDetailFragment_to_alarmDetailStationDismissFragment)
        )
    }

}
