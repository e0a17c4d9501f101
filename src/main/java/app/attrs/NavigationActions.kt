/*
 * Builds a global navigation action to the alarm permissions screen that a NavController can
 * follow by its action id, passing the showInterstitialOnExit flag in the arguments Bundle under
 * that same key.
 */
package app.attrs

import android.os.Bundle
import androidx.navigation.NavDirections
import radio.alarm.clock.R

class NavigationActions {

    class AlarmPermissionsAction(val showInterstitialOnExit: Boolean) : NavDirections {
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("showInterstitialOnExit", showInterstitialOnExit)
        }

        override fun getActionId(): Int = R.id.action_global_alarmPermissionsFragment

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is AlarmPermissionsAction) {
                    if (showInterstitialOnExit == other.showInterstitialOnExit) return true
                }
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Hash is 1 for true and 0 for false, consistent with equals comparing only the flag.
            var result = if (showInterstitialOnExit) 1 else 0
            return if (result != 0) 1 else result
        }

        override fun toString() =
            "ActionGlobalAlarmPermissionsFragment(showInterstitialOnExit=$showInterstitialOnExit)"
    }

    companion object
}
