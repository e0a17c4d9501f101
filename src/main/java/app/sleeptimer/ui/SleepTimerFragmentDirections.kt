/*
 * Builds navigation directions from the sleep timer list to the timer detail graph, packing the
 * timer id and editing flag into the arguments bundle.
 */
package app.sleeptimer.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import radio.alarm.clock.R

/**
 * The private constructor means only the companion's factory methods create directions.
 */
class SleepTimerFragmentDirections private constructor() {
	data class ActionSleepTimerFragmentToNavGraphSleepTimerDetail(
		val timerId: Int,
		val isEditing: Boolean
	) : NavDirections {
		override fun getActionId(): Int = R.id.action_sleepTimerFragment_to_nav_graph_sleep_timer_detail

		/**
		 * The bundle keys must match the ones the detail screen's argument parser reads.
		 */
		override fun getArguments(): Bundle {
		val result = Bundle()
			result.putInt("timerId", this.timerId)
			result.putBoolean("isEditing", this.isEditing)
			return result
		}
	}

	/**
	 * A new timer gets id 0 with editing false.
	 */
	companion object {
		/**
		 * A new timer: no stored id, not editing.
		 */
		fun actionSleepTimerFragmentToDetail(): NavDirections =
				ActionSleepTimerFragmentToNavGraphSleepTimerDetail(0, false)

		fun actionSleepTimerFragmentToNavGraphSleepTimerDetail(timerId: Int, isEditing: Boolean): NavDirections =
				ActionSleepTimerFragmentToNavGraphSleepTimerDetail(timerId, isEditing)
	}
}
