/*
 * Handles a click on the advanced entry of the alarm detail screen. It records an analytics event
 * on each data source of the view model's analytics repository, then navigates from the alarm
 * detail destination to the advanced settings destination.
 */
package alarm.detail.handlers

import android.view.View
import app.util.navigateSafe
import com.garlano.alarm.radio.ui.screens.alarm.detail.AlarmDetailFragment
import androidx.navigation.fragment.findNavController
import app.util.trackEvent
import radio.alarm.clock.R
import androidx.navigation.ActionOnlyNavDirections

/**
 * Tracks the opening and opens the advanced parameters preference screen
 */
internal class AdvancedOpenClickListener(
        val fragment: AlarmDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tracking runs first, once per data source. With no data sources, no event is recorded
        // but navigation still happens.
        fragment.viewModel.analyticsRepository.dataSources.forEach {
            it.trackEvent("ALARM_DETAIL_ADVANCED_OPENED")
        }
        fragment.findNavController().navigateSafe(
                ActionOnlyNavDirections(R.id.action_alarmDetailFragment_to_alarmDetailAdvancedFragment)
        )
    }

}
